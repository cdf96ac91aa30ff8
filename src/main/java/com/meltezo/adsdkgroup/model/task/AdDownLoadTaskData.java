package com.meltezo.adsdkgroup.model.task;

import java.util.ArrayList;
import java.util.List;

/** The app-download tasks the user has taken on and not finished. */
public final class AdDownLoadTaskData {
    private static final AdDownLoadTaskData INSTANCE = new AdDownLoadTaskData();
    private final List<Object> tasks = new ArrayList<>();

    private AdDownLoadTaskData() {
    }

    public static AdDownLoadTaskData getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasTask() {
        return !tasks.isEmpty();
    }
}
