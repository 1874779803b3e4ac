/*
 * A final subclass that adds nothing to FeedListViewModel's loading behaviour.
 */
package com.talneno.ultimate.viewModel;

public final class FeedListViewModel2 extends FeedListViewModel {
}
