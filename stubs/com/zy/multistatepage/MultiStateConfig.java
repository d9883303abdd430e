// A small stand-in for MultiStatePage's MultiStateConfig (com.zy.multistatepage), written for this
// app from its callers.
package com.zy.multistatepage;

/**
 * The look shared by all containers: how long a state fades in, and the empty and loading pages'
 * icon and texts.
 */
public final class MultiStateConfig {
    private final long alphaDuration;
    private final int emptyIcon;
    private final String emptyMsg;
    private final String loadingMsg;

    private MultiStateConfig(Builder builder) {
        alphaDuration = builder.alphaDuration;
        emptyIcon = builder.emptyIcon;
        emptyMsg = builder.emptyMsg;
        loadingMsg = builder.loadingMsg;
    }

    public long getAlphaDuration() {
        return alphaDuration;
    }

    /**
     * The drawable resource shown on the empty page; 0 shows none.
     */
    public int getEmptyIcon() {
        return emptyIcon;
    }

    public String getEmptyMsg() {
        return emptyMsg;
    }

    public String getLoadingMsg() {
        return loadingMsg;
    }

    public static final class Builder {
        private long alphaDuration;
        private int emptyIcon;
        private String emptyMsg = "";
        private String loadingMsg = "";

        /**
         * Fade-in time of a newly shown state, in milliseconds.
         */
        public Builder alphaDuration(long alphaDuration) {
            this.alphaDuration = alphaDuration;
            return this;
        }

        public Builder emptyIcon(int emptyIcon) {
            this.emptyIcon = emptyIcon;
            return this;
        }

        public Builder emptyMsg(String emptyMsg) {
            this.emptyMsg = emptyMsg;
            return this;
        }

        public Builder loadingMsg(String loadingMsg) {
            this.loadingMsg = loadingMsg;
            return this;
        }

        public MultiStateConfig build() {
            return new MultiStateConfig(this);
        }
    }
}
