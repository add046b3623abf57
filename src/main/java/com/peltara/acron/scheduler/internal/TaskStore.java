/*
 * Persists scheduled tasks and their execution status in the two greenDAO tables behind
 * DatabaseHelper. Each task info row is matched with a status row by task id, and task tags are
 * turned into ids through TaskInfoUtils. Every public method locks the store. Most of them turn
 * DaoException or SQLiteException into a logged empty result, or into a checked
 * TaskScheduleException or TaskStatusNotFoundException. Saving a task creates or refreshes its
 * status, marking and recording executions update that status, and removal deletes both rows.
 */
package com.peltara.acron.scheduler.internal;

import android.database.sqlite.SQLiteException;

import com.peltara.acron.greendao.TaskInfoModel;
import com.peltara.acron.greendao.TaskInfoModelDao;
import com.peltara.acron.greendao.TaskStatusModel;
import com.peltara.acron.greendao.TaskStatusModelDao;
import com.peltara.acron.scheduler.task.TaskInfo;
import com.peltara.shaded.slf4j.Logger;
import com.peltara.shaded.slf4j.LoggerFactory;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/*
   The default implementation of TaskStatusStore  
 */
public final class TaskStore implements TaskStatusStore {

    public final Logger log = LoggerFactory.getLogger(TaskStore.class);
    public final DatabaseHelper database;

    /**
     * Uses the process-wide helper; the other constructor accepts any helper.
     */
    public TaskStore() {
        this(DatabaseHelper.getInstance());
    }

    public TaskStore(DatabaseHelper database) {
        this.database = database;
    }

    /**
     * Returns tag to TaskInfo, empty when the query fails or finds nothing; rows are read in
     * ascending id order, so a later row with a repeated tag replaces an earlier one.
     */
    public synchronized HashMap getAllTasks() {
        final HashMap hashTaskInfo = new HashMap<String, TaskInfo>();
        List<TaskInfoModel> taskinfoList;
        try {
            taskinfoList = database.getTaskInfoDao()
                    .queryBuilder()
                    .orderAsc(TaskInfoModelDao.Properties.Id)
                    .build().forCurrentThread().list();
        } catch (DaoException | SQLiteException ex) {
            log.error("Exception for getting list of taskInfo: unable to open database.", ex);
            return hashTaskInfo;
        }
        if ((taskinfoList == null) || taskinfoList.isEmpty()) {
            return hashTaskInfo;
        }
        for (final TaskInfoModel model : taskinfoList) {
            hashTaskInfo.put(model.getTag(), TaskInfoUtils.toTaskInfo(model));
        }
        return hashTaskInfo;
    }

    /**
     * Null models are skipped, and database errors give an empty list.
     */
    synchronized public ArrayList getAllTaskStatuses() {
        ArrayList allTaskStatuses = new ArrayList<TaskStatus>();
        List<TaskStatusModel> taskStatusModels;
        try {
            taskStatusModels = database.getTaskStatusDao()
                    .queryBuilder().build().forCurrentThread().list();
        } catch (DaoException | SQLiteException ex) {
            log.error("Exception for getting list of task status: unable to open database.", ex);
            return allTaskStatuses;
        }
        if ((taskStatusModels == null) || taskStatusModels.isEmpty()) {
            return allTaskStatuses;
        }
        for (final TaskStatusModel model : taskStatusModels) {
            if (model == null) continue;
            allTaskStatuses.add(new TaskStatus(model));
        }
        return allTaskStatuses;
    }

    public synchronized long saveTask(TaskInfo taskInfo) throws TaskScheduleException {
        if (taskInfo == null) throw new TaskScheduleException();
        TaskInfoModel taskInfoModel;
        try{
            // insertOrReplace upserts by primary key, so saving a task again overwrites its info
            // row.
            taskInfoModel = TaskInfoUtils.toModel(taskInfo);
            database.getTaskInfoDao().insertOrReplaceInTx(taskInfoModel);
        }catch(DaoException| SQLiteException ex){
            log.error("TaskInfo cannot be saved because of database issue.",ex);
            throw new TaskScheduleException("Failed to update task in database", ex);
        }
        try{
            // Detaching drops the session's cached status entities, so the lookup below reads the
            // row as stored.
            database.getTaskStatusDao().detachAll();
        }catch(DaoException| SQLiteException ex){
            log.error("Could not clear cached task status because of database issue.",ex);
            throw new TaskScheduleException("Failed to clear cached task status in database", ex);
        }

        TaskStatusModel taskStatusModel;	    
        try {
            // A missing status is not an error here; it leads to a new status below.
            taskStatusModel = getTaskStatus(taskInfo.getId());
        } catch (TaskStatusNotFoundException e) {
            log.debug(e.toString());
            taskStatusModel = null;
        }

        if (taskStatusModel == null) {
            // A new status starts from the model's scheduled time; an existing one only gets its
            // last-executed time set to the task's scheduled time.
            taskStatusModel = new TaskStatus(taskInfoModel, taskInfoModel.getScheduledAt());
        } else {
            //update existing task status
            taskStatusModel.setLastExecutedAt(taskInfo.getScheduledAt());
        }

        try{
            database.getTaskStatusDao().insertOrReplaceInTx(taskStatusModel);
        } catch (DaoException| SQLiteException ex) {
            log.error("Task status cannot be saved because of database issue.",ex);
            throw new TaskScheduleException("Failed to update task status in database", ex);
        }
        return taskInfo.getId();
    }

    public synchronized TaskInfo getTask(long taskId) throws TaskStatusNotFoundException {
        try{
            TaskInfoModel taskInfoModel = database.getTaskInfoDao()
                    .queryBuilder()
                    .where(TaskInfoModelDao.Properties.Id.eq(taskId))
                    .build().forCurrentThread().unique();

            // unique() gives null for no match and throws DaoException for several, so both cases
            // surface as TaskStatusNotFoundException.
            if(taskInfoModel == null) throw new TaskStatusNotFoundException("taskInfoModel should not be null");

            return TaskInfoUtils.toTaskInfo(taskInfoModel);
        } catch(DaoException | SQLiteException ex){
            log.error("Exception: unable to open database or task is not unique with task id-" + taskId, ex);
            throw new TaskStatusNotFoundException("Exception: unable to open database or task is not unique with task id-" + taskId , ex);
        }
    }

    /**
     * Records one finished run for the task with this tag and returns the updated status.
     */
    public synchronized TaskStatus saveExecutionResult(String taskTag, boolean withoutFailure) throws TaskStatusNotFoundException {
        TaskInfo taskInfo = null;
        TaskStatus status = null;
        long taskId = TaskInfoUtils.getTaskId(taskTag);
        try {
            taskInfo = getTask(taskId);
        } catch (TaskStatusNotFoundException e) {
            throw new TaskStatusNotFoundException("TaskInfo fetch exception "+ e);
        }

        if (taskInfo == null) {
            log.warn("saveExecutionResult: No task found for task tag " + taskTag);
            return null;
        }
        try{
            status = getTaskStatus(taskInfo.getId());
        } catch (TaskStatusNotFoundException e){
            throw new TaskStatusNotFoundException("TaskStatus fetch exception = "+ e);
        }

        // Each recorded run adds one to the run count and clears the executing flag. The failure
        // count resets on success and grows otherwise, so a status with 2 failures goes to 3 after
        // a failed run and to 0 after a successful one.
        status.setLastExecutedAt(new Date());
        status.setExecutionCount(status.getExecutionCount() + 1);
        status.setIsExecuting(false);

        if (withoutFailure) {
            status.setFailureCount(0);
        } else {
            status.setFailureCount(status.getFailureCount() + 1);
        }
        try {
            database.getTaskStatusDao().insertOrReplaceInTx(status);
        } catch (DaoException | SQLiteException ex) {
            log.error("Exception while saving execution result: unable to open database or database internal error.",ex);
            throw new TaskStatusNotFoundException("Exception while saving execution result: unable to open database or" +
                    "database internal error.",ex);
        }

        log.debug("Finished task {} - executionCount:{} failureCount:{}", taskInfo.getTag(),
                status.getExecutionCount(), status.getFailureCount());

        return status;
    }

    /**
     * Wraps the raw model in TaskStatus; no row and a failed query both end in
     * TaskStatusNotFoundException.
     */
    synchronized public TaskStatus getTaskStatus(long taskId) throws TaskStatusNotFoundException {
        TaskStatusModel taskStatusModel;
        try{
            taskStatusModel = getTaskStatusModel(taskId);
        }catch(TaskStatusNotFoundException ex){
            throw new TaskStatusNotFoundException("Error in getting TaskStatusModel");
        }
        if(taskStatusModel == null) throw new TaskStatusNotFoundException("TaskStatusModel should not be null");
        return new TaskStatus(taskStatusModel);
    }

    synchronized public void markExecuting(String taskTag) {
        TaskStatusModel status = null;
        long taskId = TaskInfoUtils.getTaskId(taskTag);
        try{
            status = getTaskStatus(taskId);
        } catch (TaskStatusNotFoundException e) {
            log.debug(e.toString());
            status = null;
        }
        // A task without a status row is left unmarked and only logged.
        if (null == status) {
            log.debug("No task status found for " + taskTag);
            return;
        }
        status.setIsExecuting(true);
        try {
            // Errors from the update are logged and swallowed, so the caller never learns whether
            // the flag was stored.
            database.getTaskStatusDao().updateInTx(status);
        } catch (DaoException | SQLiteException ex) {
            log.error("Update executing status exception: cannot open database.",ex);
        }catch(RuntimeException ex){
            log.error("Runtime exception while updating task status.",ex);
        }
    }

    /**
     * Matches on the status row's task id column, not on its own key; more than one match throws.
     */
    public synchronized TaskStatusModel getTaskStatusModel(long taskId) throws TaskStatusNotFoundException {
        try{
            return database.getTaskStatusDao().queryBuilder()
                    .where(TaskStatusModelDao.Properties.TaskId.eq(taskId))
                    .build().forCurrentThread()
                    .unique();
        }catch(DaoException | SQLiteException ex){
            log.error("Exception while getting task status: cannot open database or task status is not unique " +
                    "with task id : "+ taskId, ex);
            throw new TaskStatusNotFoundException("Exception while getting task status: cannot open database or " +
                    "task status is not unique with task id : "+ taskId, ex);
        }
    }

    @Override
    synchronized public void dump(final String prefix) {
        HashMap<String, TaskInfo> allTasks = getAllTasks();

        // The count comes from a second query, so it can differ from the number of entries listed
        // when tags repeat.
        log.info("{}{} tasks found", prefix, getTaskCount());
        for (TaskInfo taskInfo : allTasks.values()) {
            log.info("{}{}: {}", prefix, taskInfo.getId(), taskInfo);

            TaskStatus taskStatus;
            try{
                taskStatus = getTaskStatus(taskInfo.getId());
            } catch (TaskStatusNotFoundException e){
                log.debug(e.toString());
                taskStatus = null;
            }
            log.info("{}{}", prefix, taskStatus);
        }

        log.info("{}task store end of dump", prefix);
    }

    synchronized public void removeTask(long taskId) {
        log.info("Removing stored data for task {}", taskId);
        // The status goes first, then the info row by key; each step's errors are logged on their
        // own, so one failure does not stop the other.
        TaskStatus taskStatusModel;
        try{
            taskStatusModel = getTaskStatus(taskId);
        }catch(TaskStatusNotFoundException e){
            log.debug(e.toString());
            taskStatusModel = null;
        }
        try {
            database.getTaskStatusDao().deleteInTx(taskStatusModel);
        } catch (DaoException | SQLiteException | NullPointerException ex) {
            log.error("Removing task status exception: cannot open database" +
                    " or key is null", ex);
        }
        try{
            database.getTaskInfoDao().deleteByKeyInTx(taskId);
        }catch(DaoException| SQLiteException ex){
            log.error("Removing task info exception: cannot open database" +
                    " or key is null", ex);
        }

    }

    synchronized public void clearAll() {
        log.debug("Clearing all tasks");
        // Clears every status and task info row through the helper, which logs its own errors.
        database.clearAllData();

    }

    /**
     * Counts by loading every row, and returns 0 when the database cannot be read.
     */
    synchronized public int getTaskCount() {
        try{
            return database.getTaskInfoDao()
                    .queryBuilder()
                    .build().forCurrentThread().list().size();
        }catch(DaoException | SQLiteException ex){
            log.error("Unable to get Tasks count: cannot open database", ex);
            return 0;
        }
    }
}
