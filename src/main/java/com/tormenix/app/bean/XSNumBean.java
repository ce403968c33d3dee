/*
 * Carries task counts per status as strings behind matching getters and setters, with no parsing
 * or validation in between. Field names mix snake_case and camelCase, and each accessor pair
 * copies its field's spelling, so code that looks up a count by name must use that exact form, for
 * example getTask_in beside getTaskWaitPay. Every field is null until its setter runs.
 */
package com.tormenix.app.bean;

import java.io.Serializable;

public class XSNumBean implements Serializable {

	/**
	 * Counts are strings, so they must be parsed before summing or comparing; joining "7" and "3"
	 * with + gives "73" rather than 10.
	 */
	private String task_top;
	private String taskWaitPay;

	private String task_in;
	private String task_ok;
	private String task_suspend;

	private String task_refund;
	private String task_refund_done;
	private String task_fail;

	/**
	 * Like every field here it defaults to null, which a caller has to handle separately from a
	 * parsed zero.
	 */
	private String taskComplete;//审核通过

	private String auditTaskNum;//审核任务
	
	private String taskUnderNum;//待下架的数据
	private String taskCopyNum;//采集的内容
	private String taskReported;//已上报的数据

	/**
	 * The accessors appear in a different order from the fields; the order has no effect on
	 * behaviour or serialization.
	 */
	public String getTaskReported() {
		return taskReported;
	}

	public void setTaskReported(String taskReported) {
		this.taskReported = taskReported;
	}

	public String getTaskCopyNum() {
		return taskCopyNum;
	}

	public void setTaskCopyNum(String taskCopyNum) {
		this.taskCopyNum = taskCopyNum;
	}

	public String getTaskUnderNum() {
		return taskUnderNum;
	}

	public void setTaskUnderNum(String taskUnderNum) {
		this.taskUnderNum = taskUnderNum;
	}

	public String getAuditTaskNum() {
		return auditTaskNum;
	}

	public void setAuditTaskNum(String auditTaskNum) {
		this.auditTaskNum = auditTaskNum;
	}

	public String getTask_in() {
		return task_in;
	}

	public void setTask_in(String task_in) {
		this.task_in = task_in;
	}

	public String getTask_ok() {
		return task_ok;
	}

	public void setTask_ok(String task_ok) {
		this.task_ok = task_ok;
	}

	public String getTask_suspend() {
		return task_suspend;
	}

	public void setTask_suspend(String task_suspend) {
		this.task_suspend = task_suspend;
	}

	public String getTask_top() {
		return task_top;
	}

	public void setTask_top(String task_top) {
		this.task_top = task_top;
	}

	public String getTask_refund() {
		return task_refund;
	}

	public void setTask_refund(String task_refund) {
		this.task_refund = task_refund;
	}

	public String getTask_refund_done() {
		return task_refund_done;
	}

	public void setTask_refund_done(String task_refund_done) {
		this.task_refund_done = task_refund_done;
	}

	public String getTask_fail() {
		return task_fail;
	}

	public void setTask_fail(String task_fail) {
		this.task_fail = task_fail;
	}

	public String getTaskWaitPay() {
		return taskWaitPay;
	}

	public void setTaskWaitPay(String taskWaitPay) {
		this.taskWaitPay = taskWaitPay;
	}

	public String getTaskComplete() {
		return taskComplete;
	}

	public void setTaskComplete(String taskComplete) {
		this.taskComplete = taskComplete;
	}
}
