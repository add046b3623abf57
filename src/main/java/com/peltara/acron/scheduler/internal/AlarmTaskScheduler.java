/*
 * Schedules tasks with one-shot AlarmManager alarms, each sent to one broadcast receiver by an
 * intent whose action is the task's tag. Delays come from DelayCalculator for regular runs and
 * from BackoffCalculator for retries. setAlarm turns a positive delay into an absolute trigger
 * time, and a zero or negative delay sets no alarm. saveAll starts overdue tasks at once by
 * sending an execute intent instead of arming an alarm. Cancelling rebuilds the same intent and
 * request code, so it matches the PendingIntent that setAlarm registered, and no mutable state is
 * kept between calls.
 */
package com.peltara.acron.scheduler.internal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltara.acron.scheduler.ExecutionResult;
import com.peltara.acron.scheduler.task.TaskInfo;
import com.peltara.acron.scheduler.utils.BackoffCalculator;
import com.peltara.acron.scheduler.utils.DelayCalculator;
import com.peltara.acron.scheduler.utils.internal.AlarmHelper;
import com.peltara.acron.scheduler.utils.internal.InternalUtils;
import com.peltara.androidcommons.intent.PendingIntentFactory;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * A {@link SchedulerDelegate} implementation which is using {@link AlarmManager} backend
 */
public final class AlarmTaskScheduler implements SchedulerDelegate {

    /**
     * Reports which constraints this backend honours: only TIMING maps to true, and the
     * unmodifiableMap wrapper keeps callers of getConstraintStates from changing this shared
     * static map.
     */
    public static final Map<Constraint, Boolean> constraintStates;

    static {
        Map<Constraint, Boolean> map = new HashMap<>();
        map.put(Constraint.TIMING, true);
        map.put(Constraint.CHARGING, false);
        map.put(Constraint.BATTERY_STATUS, false);
        map.put(Constraint.DEVICE_IDLE, false);
        map.put(Constraint.NETWORK_TYPE, false);

        constraintStates = Collections.unmodifiableMap(map);
    }

    public final Logger logger = LoggerFactory.getLogger(AlarmTaskScheduler.class);

    public final Context context;
    public final InternalUtils internalUtils;
    public final AlarmHelper alarmHelper;
    public final DelayCalculator delayCalculator;
    public final BackoffCalculator backoffCalculator;
    public final PostExecutionAction.Factory factory;
    public final AlarmScheduler intentSender;

    public AlarmTaskScheduler(Context context,
                              InternalUtils internalUtils,
                              AlarmHelper alarmHelper,
                              DelayCalculator delayCalculator,
                              BackoffCalculator backoffCalculator,
                              PostExecutionAction.Factory factory,
                              AlarmScheduler intentSender) {
        this.context = context;
        this.internalUtils = internalUtils;
        this.alarmHelper = alarmHelper;
        this.delayCalculator = delayCalculator;
        this.backoffCalculator = backoffCalculator;
        this.factory = factory;
        this.intentSender = intentSender;
    }

    @Override
    public void removeTask(String taskTag, long lastExecutionTime) {
        dropTask(taskTag, lastExecutionTime);
    }

    @Override
    public boolean isScheduled(TaskStatus status) {
        logger.debug("In isScheduled()");

        TaskInfo info = status.getTaskInfo();
        DelayCalculator calculator = delayCalculator;
        long delay = calculator.calculateDelay(info, status.getLastExecutedAt());
        AlarmTaskScheduler scheduler = this;
        String tag = info.getTag();
        boolean gotResult = scheduler.setAlarm(tag, delay);

        return gotResult;
    }

    @Override
    public void onAppRestart(ArrayList<TaskStatus> taskStatuses) {
        for (TaskStatus status : taskStatuses) {
            if (status == null || status.getTaskInfo() == null) {
                logger.warn("Invalid task status in onAppRestart " + status);
                continue;
            }
            PostExecutionAction.Factory factory = this.factory;
            TaskInfo taskInfo = status.getTaskInfo();
            resolveResult(status, factory.create(taskInfo, ExecutionResult.RESULT_FAILURE));
        }
    }

    @Override
    public boolean hasPendingTasks() {
        return false;
    }

    @Override
    public Set<Long> getPendingTaskIds() {
        return Collections.emptySet();
    }

    @Override
    public Map<Constraint, Boolean> getConstraintStates() {
        return constraintStates;
    }

    @Override
    public void scheduleAll(ArrayList<TaskInfo> taskInfos) {
        for (TaskInfo taskInfo : taskInfos) {
            String tag = taskInfo.getTag();

            logger.debug("Cancelling alarm for " + tag);

            AlarmHelper alarmHelper = this.alarmHelper;
            Class clazz = AlarmTaskScheduler.receiverClass;
            Object alarmService = alarmHelper.context.getSystemService("alarm");
            // The intent must match setAlarm's in component and action, and the request code 0
            // must match too, for cancel to find the registered alarm.
            Intent intent = new Intent(alarmHelper.context, clazz);
            intent.setAction(tag);
            PendingIntentFactory pendingIntentFactory = alarmHelper.pendingIntentFactory;
            PendingIntent pendingIntent = pendingIntentFactory.createBroadcastPendingIntent(0, intent, pendingIntentFactory.addImmutableFlagIfNeeded(134217728));
            AlarmManager alarmManager = (AlarmManager) alarmService;
            PendingIntent intent2 = pendingIntent;
            alarmManager.cancel(intent2);

            alarmHelper.log.debug("Alarm is cancelled for " + tag);
        }
    }

    @Override
    public void saveAll(ArrayList<TaskStatus> statusList) {
        logger.debug("In saveAll() for " + statusList.size() + " tasks");

        for (TaskStatus taskStatus : statusList) {
            boolean shouldContinue = false;
            if (taskStatus != null) {
                TaskInfo info = taskStatus.getTaskInfo();
                DelayCalculator calculator = this.delayCalculator;
                Date date = taskStatus.getLastExecutedAt();
                long lastExecutedAt = date.getTime();
                long maxTimeBetweenExecution = info.getMaxTimeBetweenExecution();
                long elapsedTime1 = System.currentTimeMillis();
                long elapsedTime = elapsedTime1 - lastExecutedAt;
                // A last execution time in the future makes the task due right away
                long delay = elapsedTime < 0 ? 0 : maxTimeBetweenExecution - elapsedTime;
                delay = Math.max(0, delay);

                DelayCalculator delayCalculator = calculator;
                Logger log = delayCalculator.log;
                log.debug("elapsedTime=" + elapsedTime / 1000 + "s");
                log = delayCalculator.log;
                log.debug("delay=" + delay / 1000 + "s");
                log = delayCalculator.log;
                log.debug("tag=" + info.getTag() + " delay=" + TimeUnit.MILLISECONDS.toSeconds(delay) + "s");

                // A delay of zero means the maximum gap has already passed, so the task runs now
                // rather than waiting for an alarm.
                boolean timedOut = (delay <= 0);
                if (timedOut) {
                    AlarmScheduler intentSender = this.intentSender;
                    android.content.Context context = this.context;
                    long id = info.getId();

                    Intent intent = new Intent("com.peltara.acron.scheduler.internal.action.EXECUTE_TASK");
                    intent.putExtra("TASK_ID", id);
                    intentSender.send(context, intent);
                    shouldContinue = true;
                }
                if (shouldContinue) {
                    continue;
                }

                String tag = info.getTag();
                DelayCalculator delayCalculator2 = this.delayCalculator;
                Date lastExecutedAt2 = taskStatus.getLastExecutedAt();
                // The delay is recomputed with DelayCalculator instead of reusing the local value,
                // so the alarm follows that calculator's rule; if it returns zero or less,
                // setAlarm arms nothing.
                delay = delayCalculator2.calculateDelay(info, lastExecutedAt2);
                setAlarm(tag, delay);
            }
        }
    }

    @Override
    public void dump(String log) {
        logger.debug("====AlarmBasedTaskScheduler start====");
        logger.debug("====AlarmBasedTaskScheduler end====");
    }

    @Override
    public PostExecutionAction resolveResult(TaskStatus status, PostExecutionAction action) {
        logger.debug("In resolveResult() status=" + status + ", action=" + action);

        long nextDelay = 0;
        TaskInfo info = status.getTaskInfo();
        if (action.shouldScheduleRetry) {
            // Backoff policy value 1 passes true as the linear flag; any other value passes false.
            boolean isLineralBackoff = (info.getBackoffPolicy() == 1);
            BackoffCalculator calculator = this.backoffCalculator;
            long initialBackoffMillis = info.getInitialBackoffMillis();
            int failureCount = status.getFailureCount();

            nextDelay = BackoffCalculator.calculateBackoff(initialBackoffMillis, failureCount, isLineralBackoff);
        } else {
            boolean shouldRemove = (action.shouldRemove || !info.isPeriodic());
            if (shouldRemove) {
                // Zero makes setAlarm skip arming; an alarm already registered for the tag is not
                // cancelled here.
                nextDelay = 0;
            } else {
                DelayCalculator delayCalculator = this.delayCalculator;
                Date date = status.getLastExecutedAt();
                nextDelay = delayCalculator.calculateDelay(info, date);
            }
        }
        String tag = info.getTag();

        long nextDelay2 = nextDelay;
        setAlarm(tag, nextDelay2);

        return action;
    }

    /**
     * Arms a one-shot alarm at the current time plus nextDelay and returns whether it did; a zero
     * or negative delay arms nothing and returns false. Example: nextDelay 90000 at time T gives a
     * trigger at T+90000 ms, logged as 90s.
     */
    public boolean setAlarm(String tag, long nextDelay) {
        boolean gotAlarm = (nextDelay > 0);

        if (gotAlarm) {
            long timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(nextDelay);
            logger.debug("setAlarm() tag=" + tag + ", nextDelay=" + nextDelay + "ms" +
                    "(" + timeInSeconds + "s)");

            long currentTime = System.currentTimeMillis();
            long nowTime = nextDelay + currentTime;
            AlarmHelper alarmHelper = this.alarmHelper;
            Class clazz = AlarmTaskScheduler.receiverClass;
            Logger log = alarmHelper.log;
            Date date = new Date();
            log.debug("nowTime=" + date.toString());
            log = alarmHelper.log;
            date = new Date(nowTime);
            log.debug("new AlarmTime=" + date.toString());

            AlarmManager alarmManager = (AlarmManager) alarmHelper.context.getSystemService("alarm");
            int type = 0;
            Intent intent = new Intent(alarmHelper.context, clazz);
            intent.setAction(tag);
            PendingIntentFactory pendingIntentFactory = alarmHelper.pendingIntentFactory;
            // Component, action and request code are the same for a tag on every call, so
            // AlarmManager.set replaces any earlier alarm for that tag instead of adding a second
            // one.
            PendingIntent pendingIntent = pendingIntentFactory.createBroadcastPendingIntent(0, intent, pendingIntentFactory.addImmutableFlagIfNeeded(134217728));

            alarmManager.set(type, nowTime, pendingIntent);
        }

        return gotAlarm;
    }

    @Override
    public void dropTask(String taskTag, long lastExecutionTime) {
        if (StringUtils.isEmpty(taskTag)) {
            return;
        }
        AlarmHelper alarmHelper = this.alarmHelper;
        Class clazz = AlarmTaskScheduler.receiverClass;
        Context context = alarmHelper.context;
        String serviceName = Context.ALARM_SERVICE;
        Object alarmService = context.getSystemService(serviceName);
        Intent intent = new Intent(alarmHelper.context, clazz);
        intent.setAction(taskTag);

        PendingIntentFactory pendingIntentFactory = alarmHelper.pendingIntentFactory;
        PendingIntent pendingIntent = pendingIntentFactory.createBroadcastPendingIntent(0, intent, pendingIntentFactory.addImmutableFlagIfNeeded(134217728));
        AlarmManager alarmManager = (AlarmManager) alarmService;
        PendingIntent intent2 = pendingIntent;
        alarmManager.cancel(intent2);

        alarmHelper.log.debug("taskTag=" + taskTag + ", lastExecutionTime=" + lastExecutionTime + " intent=" + intent2);
    }

    /**
     * The single target of every alarm intent built here, which keeps the intents from setAlarm,
     * dropTask and scheduleAll matching one another.
     */
    public static final Class<? extends BroadcastReceiver> receiverClass = AlarmReceiver.class;
}
