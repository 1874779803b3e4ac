/*
 * Tracks offset-based paging with at most one load in flight. begin hands out a Request token, and
 * complete or fail accept it only while it is still the active one. Responses from a load that was
 * superseded are therefore ignored.
 */
package com.talneno.ultimate.utils;

public final class PageRequestTracker {
    private Request active;
    private int nextOffset;
    private boolean more = true;

    public Request begin(boolean append) {
        // An append is refused while a load is running or after a short last page. A refresh
        // (append false) always starts at offset 0 and replaces any active request, which makes an
        // in-flight append stale.
        if (append && (active != null || !more)) {
            return null;
        }
        active = new Request(append ? nextOffset : 0, append);
        return active;
    }

    public boolean isCurrent(Request request) {
        return request != null && active == request;
    }

    public boolean complete(Request request, int received, int pageSize) {
        if (!isCurrent(request)) {
            return false;
        }
        // For example, offset 20, received 7 and pageSize 20 set the next append to start at 27
        // and set more to false.
        nextOffset = request.offset + received;
        more = received >= pageSize;
        active = null;
        return true;
    }

    public boolean fail(Request request) {
        if (!isCurrent(request)) {
            return false;
        }
        // Offset and more are kept, so a retry asks for the same page.
        active = null;
        return true;
    }

    public boolean loading() {
        return active != null;
    }

    public boolean hasMore() {
        return more;
    }

    public void seed(int itemCount, int pageSize) {
        if (itemCount < 0 || pageSize < 1) {
            throw new IllegalArgumentException("Invalid seed page");
        }
        active = null;
        nextOffset = itemCount;
        // Seeding with 0 items means no further pages are requested.
        more = itemCount >= pageSize;
    }

    public void reset() {
        active = null;
        nextOffset = 0;
        more = true;
    }

    public static final class Request {
        public final int offset;
        public final boolean append;

        private Request(int offset, boolean append) {
            this.offset = offset;
            this.append = append;
        }
    }
}
