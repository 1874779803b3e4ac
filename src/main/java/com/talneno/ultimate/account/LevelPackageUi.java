/*
 * Builds a level pack preview inside an account section. For levels 1 to 5 it adds a three-cell
 * strip of thumbnails for the frame, chat bubble and entrance, then a note, then a row of gift
 * thumbnails looked up in PackCatalog. When the pack is available, it adds a button that opens
 * InventoryActivity on the svga tab. Every asset is a roomly-pack URI built from the level, and
 * PackPlayer loads its thumbnail.
 */
package com.talneno.ultimate.account;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talneno.ultimate.social.RoomlyUi;
import com.talneno.ultimate.social.pack.PackCatalog;
import com.talneno.ultimate.social.pack.PackPlayer;

import java.util.Locale;

public final class LevelPackageUi {
  private static final int[] FRAMES = {10, 20, 30, 50, 75};

  public static String frame(int level) {
    // Clamps level minus one into 0 to 4, so level 3 maps to FRAMES[2], giving frame-level-30;
    // level 0 or below gives 10, and level 9 gives 75.
    return "roomly-pack://v1/frame-level-" + FRAMES[Math.max(0, Math.min(4, level - 1))];
  }

  public static String entry(int level) {
    // Zero-pads to two digits, so level 4 gives entry-level-04.
    return String.format(Locale.ROOT, "roomly-pack://v1/entry-level-%02d", level);
  }

  private static String tr(Activity activity, String en, String ar) {
    return RoomlyUi.tr(activity, en, ar);
  }

  public static void add(Activity activity, LinearLayout section, int level, boolean available) {
    // Levels outside 1 to 5 add nothing to the section.
    if (level < 1 || level > 5) return;
    LinearLayout strip = RoomlyUi.row(activity);
    // The uris and labels arrays are matched by index, so their orders must stay aligned.
    String[] uris = {frame(level), String.format(Locale.ROOT,
            "roomly-pack://v1/bubble-level-%02d", level), entry(level)};
    String[] labels = {tr(activity, "Avatar frame", "إطار الصورة"),
        tr(activity, "Chat style", "صندوق الدردشة"), tr(activity, "Entrance", "تأثير الدخول")};
    for (int index = 0; index < uris.length; index++) {
      LinearLayout cell = RoomlyUi.column(activity);
      cell.setGravity(Gravity.CENTER);
      ImageView image = new ImageView(activity);
      image.setScaleType(ImageView.ScaleType.FIT_CENTER);
      image.setContentDescription(labels[index]);
      PackPlayer.thumbnail(image, uris[index]);
      cell.addView(image, new LinearLayout.LayoutParams(MATCH_PARENT, AccountUi.dp(activity, 76)));
      TextView text = RoomlyUi.text(activity, labels[index], 12, true);
      text.setGravity(Gravity.CENTER);
      cell.addView(text);
      // Zero width with weight 1 splits the strip into equal thirds.
      strip.addView(cell, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
    }
    section.addView(strip);
    AccountUi.note(section, tr(activity,
        "Five gifts to send at their listed prices. Cosmetics unlock without a separate purchase.",
        "خمس هدايا للإرسال بسعرها المعروض. الإطار والدخول وصندوق الدردشة تنفتح دون شراء إضافي."));
    LinearLayout gifts = RoomlyUi.row(activity);
    for (int gift = 1; gift <= 5; gift++) {
      ImageView image = new ImageView(activity);
      String uri = String.format(Locale.ROOT,
          "roomly-pack://v1/gift-level-%02d-%d", level, gift);
      PackCatalog.Item item = PackCatalog.fromUri(activity, uri);
      // Gifts missing from the catalog are skipped, so the row can hold fewer than five images,
      // with the remaining weighted images widening to fill it.
      if (item == null) continue;
      PackPlayer.thumbnail(image, uri);
      image.setContentDescription(item.displayName(activity));
      image.setBackground(RoomlyUi.shape(activity, 0xff2c2636, 12));
      image.setPadding(3, 3, 3, 3);
      // Tapping a gift only shows its name as a toast.
      image.setOnClickListener(view -> Toast.makeText(activity,
          item.displayName(activity), Toast.LENGTH_SHORT).show());
      LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(
          0, AccountUi.dp(activity, 56), 1);
      parameters.setMarginEnd(AccountUi.dp(activity, 4));
      gifts.addView(image, parameters);
    }
    section.addView(gifts);
    if (available)
      AccountUi.action(section, tr(activity, "Choose in my backpack", "اختيار من حقيبتي"), false,
          () -> activity.startActivity(new Intent(activity, InventoryActivity.class)
              .putExtra("tab", "svga")));
  }

  private LevelPackageUi() {}
}
