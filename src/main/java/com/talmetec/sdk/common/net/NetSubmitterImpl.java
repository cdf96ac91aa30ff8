/*
 * Runs requests on a thread pool whose queue is ordered by priority. submit wraps each request in
 * a RequestTask, wraps that in a PriorityTask, and hands it to the executor. On a worker thread
 * the task opens an HttpURLConnection, applies headers and timeouts, writes any POST body, and
 * wraps the connection in the request's response type. It then passes the response to the callback
 * and disconnects afterwards when the request asks for it. Failures go to the callback's
 * onException.
 */
package com.talmetec.sdk.common.net;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetSubmitterImpl implements NetSubmitter {
    public final ExecutorService executor;
    public PriorityBlockingQueue<Runnable> mQueue = new PriorityBlockingQueue<>(15);

    public NetSubmitterImpl() {
        // The queue's 15 is only an initial capacity, and a PriorityBlockingQueue never rejects an
        // offer. ThreadPoolExecutor starts threads beyond the 5 core ones only when an offer
        // fails, so at most 5 requests run at once and the rest wait in priority order.
        executor = new ThreadPoolExecutor(5/*corePoolSize*/, 10/*maxPoolSize*/, 180/*keepAliveTime*/,
                TimeUnit.SECONDS, mQueue/* workQueue*/);
    }

    /**
     * Created when the class loads; every caller of getInstance shares its pool and queue.
     */
    public static final NetSubmitter INSTANCE = new NetSubmitterImpl();

    public static NetSubmitter getInstance() {
        return INSTANCE;
    }

    /**
     * Requests are processed on a separate thread and dispatched back to the
     * provided callback.
     */
    @Override
    public void submit(final NetRequest request, Priority priority,
                       final NetResponseListener callback) {
        submitOn(request, priority, callback, executor);
    }

    public void submitOn(final NetRequest request, Priority priority,
                         final NetResponseListener callback, Executor executor) {
        // A null executor only logs and drops the request, so the callback is not called.
        if (null == executor) {
            NetLogger.log("NetSubmitterImpl", "Submit failed for no executor");
            return;
        }
        // Priority ordering applies only to tasks waiting in the queue; a task that finds a free
        // core thread starts at once. The logged size is read after the hand-off and may already
        // have changed.
        executor.execute(new PriorityTask<Void>(new RequestTask(request, callback), priority));
        NetLogger.log("NetSubmitterImpl", "QueueSize:" + mQueue.size());
    }

    public static class RequestTask implements Callable {
        public NetRequest request;
        public NetResponseListener callback;

        public RequestTask(NetRequest request, NetResponseListener callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public Object call() throws Exception {
            return execute();
        }

        /**
         * Returns the response after the callback has run. When shouldDisconnect is true the
         * response is already disconnected by then, so callbacks must read the body inside
         * onResponse.
         */
        @SuppressWarnings({"rawtypes", "unchecked"})
        public NetResponse execute() throws Exception {
            Exception ex = null;
            NetResponse response = null;
            HttpURLConnection connection = null;
            try {
                String url = request.getUrl();
                NetLogger.log("NetSubmitterImpl", "start http connection(" + url + ")");
                URL urlObj = new URL(url);
                connection = (HttpURLConnection) urlObj.openConnection();
                // Headers and timeouts are applied before the method and output stream, because
                // HttpURLConnection rejects such settings once the connection is made.
                applyConnectionParams(connection);
                switch (request.getMethod()) {
                    case POST:
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        // Chunk length 0 selects the default chunk size. This must be set before
                        // getOutputStream, which opens the connection.
                        connection.setChunkedStreamingMode(0);
                        byte[] body = request.getBody();
                        // A null or empty body sends no bytes, but the request is still a chunked
                        // POST.
                        if (null != body && body.length > 0) {
                            NetLogger.log("NetSubmitterImpl", "write data(" + new String(body) + ")");
                            DataOutputStream os = new DataOutputStream(connection.getOutputStream());
                            os.write(body);
                            os.flush();
                            os.close();
                        }
                        break;
                    // GET is HttpURLConnection's default method, so nothing else needs to be set.
                    case GET:
                        break;
                }
                response = request.createResponse(connection);
            } catch (Exception e) {
                NetLogger.log("NetSubmitterImpl", e.getMessage());
                e.printStackTrace();
                ex = e;
                // No response was made, so the opened connection is released here.
                if (null != connection) {
                    connection.disconnect();
                }
            }

            // On success the callback runs on this worker thread. Afterwards the response is
            // disconnected if the request asks for it, as AbstractNetRequest does by default.
            if (ex == null) {
                if (callback != null) {
                    callback.onResponse(request, response);
                }
                if (request.shouldDisconnect()) {
                    response.disconnect();
                }
            } else {
                // With a callback, the exception is reported and the method returns null, since no
                // response was assigned. Without a callback it is rethrown, and the enclosing
                // FutureTask keeps it as the task's outcome.
                if (callback != null) {
                    NetLogger.log("NetSubmitterImpl", ex.getMessage());
                    callback.onException(ex);
                    if (null != response) {
                        response.disconnect();
                    }
                } else {
                    throw ex;
                }
            }
            return response;
        }

        private void applyConnectionParams(HttpURLConnection connection) {
            NetLogger.log("NetSubmitterImpl", "setConnectionParams enter");
            // Request headers are applied first, so the User-Agent set afterwards replaces any
            // User-Agent the request supplied; the value wraps the platform's http.agent property.
            connection.setInstanceFollowRedirects(true);
            for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setRequestProperty("User-Agent", "JH_ADS-["
                    + System.getProperty("http.agent") + "]");
            // Zero or negative timeouts fall back to 30000 ms, e.g. for an AbstractNetRequest left
            // at its default of 0.
            if (request.getConnectTimeout() > 0) {
                connection.setConnectTimeout(request.getConnectTimeout());
            } else {
                connection.setConnectTimeout(30000);
            }
            if (request.getReadTimeout() > 0) {
                connection.setReadTimeout(request.getReadTimeout());
            } else {
                connection.setReadTimeout(30000);
            }
        }
    }

    /**
     * Gives the priority queue its ordering: compareTo subtracts priority values, e.g. High
     * against Low gives 1 - 3 = -2, so High comes out first. Equal priorities compare as 0 and
     * have no fixed order among themselves. compareTo casts its argument, so every task the queue
     * holds must be a PriorityTask.
     */
    public class PriorityTask<T> extends FutureTask<T> implements Comparable {
        public final Priority priority;

        public PriorityTask(Callable<T> callable, Priority priority) {
            super(callable);
            this.priority = priority;
        }

        public int comparePriority(PriorityTask other) {
            return other == null ? 1 : this.priority.value() - other.priority.value();
        }

        @Override
        public int compareTo(Object o) {
            return comparePriority((PriorityTask) o);
        }
    }

}
