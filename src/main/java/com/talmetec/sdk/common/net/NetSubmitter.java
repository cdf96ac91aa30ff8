/*
 * Entry point for queued network requests at three priorities; DEFAULT_PROVIDER hands out the
 * shared NetSubmitterImpl instance.
 */
package com.talmetec.sdk.common.net;

public interface NetSubmitter {

    enum Priority {
        /**
         * Smaller numbers run first, because NetSubmitterImpl's queue orders tasks by ascending
         * value, so High (1) comes before Low (3).
         */
        High(1), Mid(2), Low(3);
        public int pri;

        Priority(int pri) {
            this.pri = pri;
        }

        public final int value() {
            return pri;
        }
    }

    interface NetSubmitterProvider {
        NetSubmitter getSubmitter();
    }

    NetSubmitterProvider DEFAULT_PROVIDER = new NetSubmitterProvider() {
        @Override
        public NetSubmitter getSubmitter() {
            return NetSubmitterImpl.getInstance();
        }
    };

    void submit(final NetRequest request, Priority priority, final NetResponseListener callback);
}
