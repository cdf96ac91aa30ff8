package com.meltezo.adsdkgroup.model.task;

import java.util.ArrayList;
import java.util.List;

/** The app-download tasks the user has taken on and not finished, with the tasks' settings. */
public final class AdDownLoadTaskData {
    /**
     * One shared instance. Its list methods synchronize on it.
     */
    private static final AdDownLoadTaskData INSTANCE = new AdDownLoadTaskData();
    private final List<DownLoadTask> tasks = new ArrayList<>();
    private TaskConfig config;
    private boolean hasWakeUpTask;

    private AdDownLoadTaskData() {
    }

    public static AdDownLoadTaskData getInstance() {
        return INSTANCE;
    }

    public synchronized boolean hasTask() {
        return !tasks.isEmpty();
    }

    /** The ad server's task list replaces the one kept. */
    public synchronized void set(TaskList list) {
        config = list.config;
        hasWakeUpTask = list.hasWakeUpTask;
        tasks.clear();
        // A null task list from the server leaves no tasks, rather than keeping the old ones.
        if (list.tasks != null) tasks.addAll(list.tasks);
    }

    public synchronized List<DownLoadTask> getTasks() {
        // Returns a copy, so callers may iterate or change it without holding the lock.
        return new ArrayList<>(tasks);
    }

    public TaskConfig getConfig() {
        return config;
    }

    /** Whether a task to open an installed app again (on a later day) is offered. */
    public boolean isHasWakeUpTask() {
        return hasWakeUpTask;
    }

    /** Drops the task at that place in the list. */
    public synchronized void remove(int pos) {
        // Removes only the first task with that pos. Returning at once stops the loop from going
        // on over the changed list.
        for (DownLoadTask task : tasks) {
            if (task.pos == pos) {
                tasks.remove(task);
                return;
            }
        }
    }

    public synchronized void removeApkTaskByPkgName(String pkgName) {
        // Iterates over a copy so that every task of the package can be removed. Tasks without a
        // package name, and a null pkgName, match none.
        for (DownLoadTask task : new ArrayList<>(tasks)) {
            if (task.pkgName != null && task.pkgName.equals(pkgName)) tasks.remove(task);
        }
    }

    /** The ad server's answer: the settings and the tasks offered. */
    public static class TaskList {
        public TaskConfig config;
        public boolean hasWakeUpTask;
        public List<DownLoadTask> tasks;
    }
}
