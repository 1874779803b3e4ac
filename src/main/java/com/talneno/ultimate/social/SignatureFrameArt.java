/*
 * Draws decorative avatar frames as vector art, chosen by an id string whose prefix selects a
 * family and whose number after the last hyphen selects a tier. The nested Artist records the
 * whole frame into a 400 by 400 Picture centred on the origin, and the result is kept in a small
 * cache keyed by id. draw then translates and scales that Picture onto the caller's canvas at any
 * size. Inside Artist, one Paint and one Path are shared by every helper, so each helper sets the
 * paint state it needs before it draws.
 */
package com.talneno.ultimate.social;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.LruCache;

import java.util.Locale;

/**
 * SignatureFrameArt — signature avatar-frame artwork drawn in code.
 *
 * <p>Each frame is built from a shared precious-metal language (metal bands, gems, feathers, flame and rose
 * motifs). The drawing is <b>recorded once into a vector {@link Picture} and cached</b>, then drawn scaled
 * per avatar.
 *
 * <p>All colour is defined here as literals.
 */
public final class SignatureFrameArt {

    /**
     * Holds up to 24 recorded frames keyed by the full id; an evicted frame is simply recorded
     * again on its next draw.
     */
    private static final LruCache<String, Picture> CACHE = new LruCache<>(24);

    /** URI of the VIP frame for the given rank, clamped to 1..10. */
    public static String vipUri(int rank) {
        // Out-of-range ranks are clamped, so 0 gives "frame-vip-01" and 12 gives "frame-vip-10".
        int r = Math.max(1, Math.min(10, rank));
        return String.format(Locale.ROOT, "roomly-pack://v1/frame-vip-%02d", r);
    }

    /**
     * Parses the text after the last hyphen, so "frame-vip-07" gives 7; with no hyphen,
     * lastIndexOf returns -1 and the whole string is parsed. Any failure, including a null id or
     * non-digits, falls back to 1.
     */
    public static int rank(String id) {
        try { return Integer.parseInt(id.substring(id.lastIndexOf('-') + 1)); } catch (Exception e) { return 1; }
    }

    /**
     * The lookup and the recording happen under one lock, so two threads asking for the same
     * missing id cannot both record it, and the shared Artist state is touched by one thread at a
     * time.
     */
    public static void draw(Canvas canvas, String id, float left, float top, float size) {
        final Picture art;
        synchronized (CACHE) {
            Picture p = CACHE.get(id);
            if (p == null) { p = new Artist(id).record(); CACHE.put(id, p); }
            art = p;
        }
        // Restoring to the saved count keeps this translate and scale from leaking into the
        // caller's later drawing.
        final int save = canvas.save();
        canvas.translate(left, top);
        // Art is recorded in 400 units, so size 120 gives s = 0.3; the frame centre at 200 units
        // lands 60 px from left and top.
        final float s = size / 400f;
        canvas.scale(s, s);
        canvas.drawPicture(art);
        canvas.restoreToCount(save);
    }

    // ── Palette ─────────────────────────────────────────────────────────────────
    public static final int[] METAL = {0xffd49a6a, 0xffbecfdf, 0xffe3b75a, 0xffd2bbef, 0xffbb8be6, 0xff74d9b5,
        0xffe7bc63, 0xffe894a3, 0xffb4e6ff, 0xffe8c46c};
    /**
     * Used only by the vip family: tier t takes METAL[t-1] as its base metal and ACCENT[t-1] as
     * its highlight, so each array needs ten entries.
     */
    public static final int[] ACCENT = {0xffffd7b0, 0xff94d6fd, 0xffffe7a2, 0xffefdfff, 0xfff0b8ef, 0xffacf4c6,
        0xff8bb7ff, 0xffffc1d2, 0xfff4fcff, 0xffffeeaa};

    // ── Artist ──────────────────────────────────────────────────────────────────
    private static final class Artist {
        /**
         * Reused by every helper for the whole recording; shape and gem overwrite path, so no
         * caller may rely on its contents after another helper runs.
         */
        final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path path = new Path();
        final String family; final int tier;
        /**
         * metal is the base tone, light is the highlight, and ink is the dark outline derived from
         * metal.
         */
        final int metal, light, ink;

        Artist(String id) {
            // The prefixes are tested in order, and any id matching none of them is drawn as
            // "special".
            family = id.startsWith("frame-vip") ? "vip" : id.startsWith("frame-level") ? "level" : id.startsWith("frame-store") ? "store" : "special";
            int r = rank(id);
            // Level ranks map to bands; for example, rank 42 passes r >= 30 but fails r >= 50,
            // giving tier 3. Ranks of 100 or more give 6, and anything under 20, including the
            // parse fallback, gives 1. Store and special tiers are both clamped to 1..4.
            tier = family.equals("vip") ? Math.max(1, Math.min(10, r))
                : family.equals("level")
                    ? (r >= 100 ? 6 : r >= 75 ? 5 : r >= 50 ? 4 : r >= 30 ? 3 : r >= 20 ? 2 : 1)
                    : (family.equals("store") ? Math.max(1, Math.min(4, r)) : Math.max(1, Math.min(4, r)));
            // Each family's colour table has exactly as many entries as its tier range (10, 6, 4,
            // 4), so tier - 1 is always a valid index.
            metal = family.equals("vip") ? METAL[tier - 1]
                : family.equals("level") ? new int[]{0xff64bec8, 0xffae9bd0, 0xff95bd90, 0xff96bcd9, 0xffd2ad68, 0xffd78fa5}[tier - 1]
                : family.equals("store") ? new int[]{0xffda968f, 0xff76a5df, 0xffe1aac9, 0xffb2bcf3}[tier - 1]
                : new int[]{0xffe6a770, 0xffcb9aac, 0xff8dcdd1, 0xffb7a0e1}[tier - 1];
            light = family.equals("vip") ? ACCENT[tier - 1] : 0xffffedcf;
            // ink is 25% metal and 75% near-black.
            ink = mix(metal, 0xff11121c, 0.75f);
        }

        Picture record() {
            // Translating to the centre lets all later coordinates be written as offsets from the
            // avatar centre.
            final Picture pic = new Picture(); final Canvas c = pic.beginRecording(400, 400);
            c.translate(200, 200);
            // Keep the avatar area inside radius 108 clear of any frame artwork.
            Path avatarMask = new Path();
            avatarMask.addCircle(0f, 0f, 108f, Path.Direction.CW);
            // The DIFFERENCE clip applies to every later call, including the closing rim stroke,
            // which spans radius 108.9 to 110.1 and so sits just outside the cleared disc.
            c.clipPath(avatarMask, Region.Op.DIFFERENCE);
            if (family.equals("vip")) vip(c); else if (family.equals("level")) level(c); else if (family.equals("store")) store(c); else special(c);
            // Draws a thin rim in metal lightened 35% toward white, framing the cleared avatar
            // disc for every family and tier.
            stroke(mix(metal, Color.WHITE, 0.35f), 1.2f); c.drawCircle(0, 0, 109.5f, p);
            pic.endRecording(); return pic;
        }

        /**
         * Blends each channel linearly, truncating to an int: m = 0 returns a's RGB, and m = 1
         * returns b's. Color.rgb makes the result fully opaque. For example, red 0x64 mixed with
         * white at 0.35 gives 100*0.65 + 255*0.35 = 154.
         */
        static int mix(int a,int b,float m){ return Color.rgb((int)(Color.red(a)*(1-m)+Color.red(b)*m),(int)(Color.green(a)*(1-m)+Color.green(b)*m),(int)(Color.blue(a)*(1-m)+Color.blue(b)*m)); }
        /**
         * Clearing the shader here stops a gradient set by an earlier helper from tinting a later
         * flat fill.
         */
        void fill(int c){ p.setShader(null); p.setColor(c); p.setStyle(Paint.Style.FILL); p.setStrokeWidth(1); }
        /**
         * Builds on fill, so every stroke also starts without a shader.
         */
        void stroke(int c,float w){ fill(c); p.setStyle(Paint.Style.STROKE); p.setStrokeWidth(w); p.setStrokeCap(Paint.Cap.ROUND); p.setStrokeJoin(Paint.Join.ROUND); }
        void line(Canvas c,float x1,float y1,float x2,float y2,int col,float w){ stroke(col,w); c.drawLine(x1,y1,x2,y2,p); }
        void ring(Canvas c,float r,float w){
            // Dark outline under a swept metal band with a light inner edge.
            stroke(ink, w + 4); c.drawCircle(0,0,r,p);
            // The shader is set after stroke() because stroke clears it. Nine evenly spaced
            // colours put ink at 0, 180 and 360 degrees, so the sweep meets itself without a seam.
            stroke(metal, w); p.setShader(new SweepGradient(0,0,new int[]{ink,metal,light,metal,ink,metal,light,metal,ink},null));
            // The width-1 light stroke at r - w/2 + 1 falls just inside the band's inner edge.
            c.drawCircle(0,0,r,p); stroke(light,1); c.drawCircle(0,0,r-w/2f+1,p);
        }
        /**
         * Takes x,y pairs, so it needs an even number of values and at least one pair; the polygon
         * is closed and painted with metalPath.
         */
        void shape(Canvas c,float...pt){ path.reset(); path.moveTo(pt[0],pt[1]); for(int i=2;i<pt.length;i+=2) path.lineTo(pt[i],pt[i+1]); path.close(); metalPath(c,path); }
        /**
         * Paints in three passes: a diagonal gradient fill, a 2-unit ink outline, then a 0.7-unit
         * light hairline. The stroke calls also drop the gradient. Gradient coordinates follow the
         * current canvas transform, so rotated or mirrored shapes get a rotated or mirrored sheen.
         */
        void metalPath(Canvas c,Path pp){ fill(metal); p.setShader(new LinearGradient(-140,-160,130,150,new int[]{ink,metal,light,metal,ink},new float[]{0,.30f,.48f,.63f,1},Shader.TileMode.CLAMP)); c.drawPath(pp,p); stroke(ink,2); c.drawPath(pp,p); stroke(light,.7f); c.drawPath(pp,p); }
        /**
         * Draws a metal hexagon through shape, then reuses path for a jewel-coloured diamond and
         * an upper-left highlight triangle in jewel lightened 66%, and finishes with a light
         * centre line.
         */
        void gem(Canvas c,float x,float y,float r,int jewel){ shape(c,x,y-r,x+.68f*r,y-.18f*r,x+.54f*r,y+.38f*r,x,y+r,x-.54f*r,y+.38f*r,x-.68f*r,y-.18f*r); fill(jewel); path.reset(); path.moveTo(x,y-r+2); path.lineTo(x+.51f*r,y); path.lineTo(x,y+.64f*r); path.lineTo(x-.51f*r,y); path.close(); c.drawPath(path,p); fill(mix(jewel,0xffffffff,.66f)); path.reset(); path.moveTo(x,y-r+3); path.lineTo(x,y); path.lineTo(x-.48f*r,y); path.close(); c.drawPath(path,p); line(c,x,y-r+2,x,y+.66f*r,light,.6f); }
        void star(Canvas c,float x,float y,float r){ // four-point star
            // Tips lie at distance r on the axes and the waists at 0.24r on the diagonals.
            shape(c,x,y-r,x+.24f*r,y-.24f*r,x+r,y,x+.24f*r,y+.24f*r,x,y+r,x-.24f*r,y+.24f*r,x-r,y,x-.24f*r,y-.24f*r); }

        /**
         * Angles are in degrees from +x and run clockwise on screen because y points down.
         */
        void arc(Canvas c,float r,float start,float sweep,int col,float w){ stroke(col,w); c.drawArc(-r,-r,r,r,start,sweep,false,p); }
        void facetRing(Canvas c,int slices,float r,float w,float offset){
            // Many small polished facets create a gemstone band instead of a single circular stroke.
            for(int i=0;i<slices;i++){ int s=c.save(); c.rotate(offset+i*360f/slices); shape(c,-r*.25f,-r,r*.25f,-r,r*.20f,-r+w,-r*.20f,-r+w); c.restoreToCount(s); }
        }
        /**
         * Grows a leaf of length len up the local -y axis, rotated ang degrees. It uses its own
         * Path, so the shared path is not disturbed.
         */
        void feather(Canvas c,float x,float y,float len,float ang){ int s=c.save(); c.translate(x,y); c.rotate(ang); Path leaf=new Path(); leaf.moveTo(0,0); leaf.cubicTo(-17,-len*.20f,-15,-len*.75f,0,-len); leaf.cubicTo(20,-len*.66f,16,-len*.20f,0,0); metalPath(c,leaf); line(c,0,-3,0,-len+10,ink,1); line(c,2,-8,2,-len+12,light,.8f); c.restoreToCount(s); }
        /**
         * scale(side, 1) mirrors the wing for side -1. The seven feathers step 5 units outward, 10
         * up and 9 degrees further round, and grow 4 units shorter each time.
         */
        void wing(Canvas c,int side,boolean fire){ int s=c.save(); c.scale(side,1); for(int i=0;i<7;i++) feather(c,97+i*5,47-i*10,92-i*4,31+i*9); if(fire){ Path fl=new Path(); fl.moveTo(110,85); fl.cubicTo(164,60,124,4,182,-68); fl.cubicTo(156,25,185,95,110,124); metalPath(c,fl);} c.restoreToCount(s); }
        /**
         * w is the half-width and y the top band; one large light gem sits at the centre, flanked
         * by two small metal gems.
         */
        void crown(Canvas c,float y,float w){ shape(c,-w,y+25,-w-10,y-10,-w*.46f,y+3,0,y-28,w*.46f,y+3,w+10,y-10,w,y+25); line(c,-w,y+19,w,y+19,ink,3); gem(c,0,y+4,11,light); for(int s:new int[]{-1,1}) gem(c,s*w*.65f,y+9,5,metal); }
        /**
         * Eight feathers sit on radius 128 at -70 to 70 degrees in 20-degree steps, with lengths
         * cycling through 31, 37 and 43.
         */
        void leafVine(Canvas c,int side){ int s=c.save(); c.scale(side,1); stroke(metal,4); Path vine=new Path(); vine.moveTo(7,129); vine.cubicTo(153,157,174,-44,41,-126); c.drawPath(vine,p); for(int i=0;i<8;i++){ double a=(-70+i*20)*Math.PI/180; feather(c,(float)Math.cos(a)*128,(float)Math.sin(a)*128,31+(i%3)*6,40+i*19);} c.restoreToCount(s); }
        void ribbon(Canvas c,int side){ int s=c.save(); c.scale(side,1); shape(c,78,76,143,67,169,149,143,139,126,166,108,111,87,112); line(c,132,102,148,143,light,1.3f); c.restoreToCount(s); }
        /**
         * Draws the body outline, then the head, an eye gem, eight spine scales stepping 14 units
         * down, and a light tail line.
         */
        void dragon(Canvas c,int side){ int s=c.save(); c.scale(side,1); Path body=new Path(); body.moveTo(22,135); body.cubicTo(188,193,178,13,126,-12); body.cubicTo(110,-47,147,-82,129,-123); body.lineTo(118,-156); body.lineTo(97,-129); body.lineTo(77,-146); body.lineTo(80,-107); body.lineTo(108,-79); body.cubicTo(83,-32,108,9,132,39); body.cubicTo(163,121,87,151,22,135); metalPath(c,body); shape(c,124,-104,161,-121,151,-89,127,-71,109,-77); gem(c,132,-94,5,0xffea8069); line(c,148,-111,158,-123,light,2); for(int i=0;i<8;i++){ float y=4+i*14; shape(c,150-i*.7f,y,178-i*2,y-6,160-i,y+15);} stroke(light,1); Path tail=new Path(); tail.moveTo(120,-64); tail.cubicTo(112,0,177,65,113,129); c.drawPath(tail,p); c.restoreToCount(s); }

        /**
         * vip tiers 1 to 9 each have a case, and default draws tier 10.
         */
        void vip(Canvas c) { switch(tier){
            case 1: ring(c,114,8); facetRing(c,8,125,8,22.5f); for(int s:new int[]{-1,1}){ float edge=112*s; shape(c,edge,-26,141*s,-13,141*s,13,edge,26); gem(c,130*s,0,7,light);} gem(c,0,119,13,light); break;
            case 2: ring(c,113,6); for(int s:new int[]{-1,1}){ int a=c.save(); c.rotate(32*s); stroke(metal,4); c.drawOval(-150,-123,150,123,p); stroke(light,1); c.drawOval(-155,-127,155,127,p); gem(c,146*s,0,13,0xff78bceb); c.restoreToCount(a);} star(c,0,-137,17); star(c,0,139,9); break;
            case 3: ring(c,113,5); facetRing(c,12,124,7,15); for(int s:new int[]{-1,1}) for(int i=0;i<3;i++){ float x=(123+i*11)*s; int y=i*17; shape(c,x,y-82,x+7*s,y-70,x+7*s,70-y,x,82-y); } for(int i=-3;i<=3;i++){ int a=c.save(); c.rotate(i*13); shape(c,-7,-118,-5,-153,0,-170,5,-153,7,-118); c.restoreToCount(a);} shape(c,-31,113,0,153,31,113); gem(c,0,125,12,light); break;
            case 4: ring(c,115,5); for(int s:new int[]{-1,1}) for(int i=0;i<5;i++){ int a=c.save(); c.rotate((22+i*28)*s); shape(c,-13,-116,-18,-143-i%2*16,0,-178+i%3*12,15,-147,12,-118); gem(c,0,-138,13,0xffa8a1da); c.restoreToCount(a);} gem(c,0,-137,25,light); gem(c,0,132,19,light); break;
            // Each cluster rotates 72 degrees before every one of its five feathers, so the
            // feathers cover a full turn around the translated point.
            case 5: ring(c,113,6); leafVine(c,-1); leafVine(c,1); for(int s:new int[]{-1,1}){ gem(c,115*s,67,17,0xffaf75d7); int a=c.save(); c.translate(98*s,-97); for(int i=0;i<5;i++){ c.rotate(72); feather(c,0,0,31,0);} gem(c,0,0,10,0xfff2c6ea); c.restoreToCount(a);} gem(c,0,140,22,0xffcc8acf); break;
            case 6: ring(c,116,9); wing(c,-1,false); wing(c,1,false); shape(c,-35,-118,-45,-147,-12,-139,0,-176,12,-139,45,-147,35,-118); gem(c,0,-137,19,0xff62c39d); shape(c,-34,116,0,159,34,116); gem(c,0,132,13,0xff84ecc2); break;
            case 7: ring(c,113,9); wing(c,-1,true); wing(c,1,true); for(int s:new int[]{-1,1}){ feather(c,27*s,145,61,138*s); feather(c,10*s,149,50,168*s);} shape(c,-30,-116,-39,-141,-16,-137,0,-170,12,-143,43,-148,24,-119); gem(c,0,-129,18,0xff799dff); gem(c,0,121,14,0xffacc8ff); break;
            case 8: ring(c,115,10); ribbon(c,-1); ribbon(c,1); for(int s:new int[]{-1,1}){ shape(c,118*s,-63,151*s,-81,164*s,-35,144*s,16,117*s,27); gem(c,141*s,-33,25,0xffd75773); feather(c,94*s,-96,65,47*s); } crown(c,-144,42); shape(c,-54,116,0,164,54,116); gem(c,0,130,22,0xffe65e86); break;
            // Eight gems sit 45 degrees apart on radius 160, alternating sizes 18 and 11, and 16
            // tick marks sit 22.5 degrees apart.
            case 9: ring(c,117,7); for(int i=0;i<3;i++){ int a=c.save(); c.rotate(20+i*60); stroke(metal,2); c.drawOval(-177,-124,177,124,p); c.restoreToCount(a);} for(int i=0;i<8;i++){ double a=i*Math.PI/4; gem(c,(float)Math.cos(a)*160,(float)Math.sin(a)*160,i%2==0?18:11,light);} for(int i=0;i<16;i++){ int a=c.save(); c.rotate(i*22.5f); line(c,0,-135,0,-143,light,1.4f); c.restoreToCount(a);} star(c,0,-181,11); star(c,0,182,9); break;
            default: ring(c,115,11); dragon(c,-1); dragon(c,1); crown(c,-154,47); gem(c,0,142,26,0xffe7ae3e); for(int s:new int[]{-1,1}){ feather(c,31*s,147,44,125*s); feather(c,41*s,147,37,146*s); star(c,181*s,40,8);} arc(c,136,41,98,light,1.2f); }
        }
        void level(Canvas c) {
            ring(c,113,4);
            // Cases cover level tiers 1 to 5, and default draws tier 6.
            switch(tier){
                case 1: for(int s:new int[]{-1,1}){ arc(c,123,s>0?-32:148,64,metal,6); shape(c,119*s,-25,139*s,0,119*s,25,125*s,0);} break;
                case 2: for(int s:new int[]{-1,1}){ shape(c,99*s,69,148*s,73,119*s,121,102*s,105,80*s,105); star(c,120*s,84,9);} star(c,0,-124,13); break;
                case 3: facetRing(c,6,127,6,0); for(int s:new int[]{-1,1}){ line(c,124*s,-50,144*s,-29,metal,3); line(c,144*s,-29,144*s,29,metal,3); gem(c,144*s,29,7,light); } break;
                case 4: for(int s:new int[]{-1,1}) shape(c,118*s,-64,151*s,-95,133*s,-19,153*s,-33,123*s,62,132*s,3,114*s,17); star(c,0,124,17); break;
                case 5: leafVine(c,-1); leafVine(c,1); star(c,0,131,20); break;
                // Five stars are fanned from -52 to 52 degrees in 26-degree steps, with radii
                // alternating 12 and 15.
                default: facetRing(c,12,126,5,0); for(int i=0;i<5;i++){ int a=c.save(); c.rotate(-52+i*26); star(c,0,-141,12+(i%2)*3); c.restoreToCount(a);} ribbon(c,-1); ribbon(c,1); gem(c,0,119,13,light);
            }
        }
        /**
         * The rose is designed at radius 30 and scaled by r/30. Rotations of 51.43 degrees
         * accumulate to about one full turn over seven petals, and the centre ring and gem use the
         * frame's metal and light.
         */
        void rose(Canvas c,float x,float y,float r){ int s=c.save(); c.translate(x,y); c.scale(r/30f,r/30f); for(int i=0;i<7;i++){ c.rotate(51.43f); Path petal=new Path(); petal.moveTo(-5,0); petal.cubicTo(-29,-6,-23,-30,0,-29); petal.cubicTo(24,-30,24,-7,5,2); metalPath(c,petal);} ring(c,10,3); gem(c,0,0,7,light); c.restoreToCount(s); }
        /**
         * Store tiers 1 to 3 have cases, and default draws tier 4.
         */
        void store(Canvas c) { ring(c,114,6); switch(tier){
            case 1: for(int s:new int[]{-1,1}){ int a=c.save(); c.scale(s,1); Path leaf=new Path(); leaf.moveTo(87,-83); leaf.cubicTo(116,-138,173,-111,159,-71); leaf.cubicTo(159,-37,134,-11,111,1); leaf.lineTo(104,-25); leaf.cubicTo(145,-58,151,-98,122,-93); leaf.cubicTo(112,-94,112,-82,109,-66); leaf.close(); metalPath(c,leaf); feather(c,101,78,61,48*s); c.restoreToCount(a);} Path base=new Path(); base.moveTo(0,158); base.cubicTo(-68,119,-22,101,0,127); base.cubicTo(22,101,68,119,0,158); metalPath(c,base); star(c,0,-122,13); break;
            case 2: for(int s:new int[]{-1,1}){ int a=c.save(); c.scale(s,1); shape(c,108,-81,149,-127,165,-82,149,-24,135,53,110,88,121,16); gem(c,139,-65,29,0xff5988dc); shape(c,114,24,171,-18,153,47,133,94,99,112,117,72); line(c,130,50,150,15,light,2); c.restoreToCount(a);} crown(c,-143,32); gem(c,0,-129,20,0xff4e79ca); shape(c,-48,113,0,172,48,113); gem(c,0,136,23,0xff8abaef); break;
            case 3: leafVine(c,-1); leafVine(c,1); rose(c,-99,-94,36); rose(c,101,89,32); rose(c,-38,124,26); gem(c,93,-97,16,0xffcee7a9); for(int i=0;i<4;i++) star(c,120-i*15,-73-i*16,4); break;
            // Draws a crescent moon on the left, and on the right a tilted planet disc with an
            // oval ring and a gem, followed by scattered stars.
            default: Path moon=new Path(); moon.moveTo(-35,-146); moon.cubicTo(-231,-109,-223,134,-24,148); moon.cubicTo(-153,79,-159,-54,-35,-146); metalPath(c,moon); int a=c.save(); c.translate(110,-95); c.rotate(-24); fill(0xff858ecb); c.drawCircle(0,0,37,p); stroke(light,2); c.drawOval(-59,-15,59,15,p); gem(c,0,0,16,0xffd2e4ff); c.restoreToCount(a); star(c,147,63,22); star(c,122,111,12); star(c,76,149,17); gem(c,22,136,10,light); }
        }
        /**
         * Special tiers 1 to 3 have cases, and default draws tier 4.
         */
        void special(Canvas c) { ring(c,114,6); switch(tier){
            // Bar half-heights shrink outward: i = 0 gives h = 48, and i = 4 gives h = 12.
            case 1: for(int s:new int[]{-1,1}) for(int i=0;i<5;i++){ float x=(124+i*7)*s; int h=12+(4-i)*9; line(c,x,-h,x,h,metal,4);} shape(c,-22,117,-22,145,22,145,22,117); for(int s=-1;s<=1;s++) line(c,8*s,123,8*s,137,light,2); break;
            case 2: for(int s:new int[]{-1,1}){ shape(c,103*s,-85,135*s,-97,161*s,-62,129*s,-36,122*s,-60); ribbon(c,s);} shape(c,-45,-118,0,-166,45,-118,28,-118,0,-144,-28,-118); gem(c,0,122,15,light); break;
            case 3: for(int s:new int[]{-1,1}){ int a=c.save(); c.translate(126*s,0); c.rotate(30*s); stroke(metal,8); c.drawRoundRect(-20,-42,20,9,16,16,p); c.drawRoundRect(-20,-6,20,44,16,16,p); stroke(light,1); c.drawRoundRect(-20,-42,20,9,16,16,p); c.restoreToCount(a);} gem(c,0,-123,17,light); break;
            // There are 14 spikes; even ones reach y = -159 and odd ones reach -171, giving a
            // jagged crown.
            default: for(int i=0;i<14;i++){ int a=c.save(); c.rotate(i*360f/14); shape(c,-7,-121,0,-159-i%2*12,7,-121); c.restoreToCount(a);} star(c,0,-164,19); ribbon(c,-1); ribbon(c,1); break;
        }}
    }
    /**
     * Only static members are exposed, so instances are never created.
     */
    private SignatureFrameArt() {}
}
