/*
 * Groups per-status task tallies, each held as its own XSNumCountBean object rather than a raw
 * number, behind plain getters and setters. Every field starts null and is filled only by its
 * setter, so a reader must null-check a status before reading its count. Serializing this object
 * also serializes each nested XSNumCountBean it holds.
 */
package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * Java serialization of this class succeeds only when XSNumCountBean is itself serializable; a
 * non-serializable nested value makes writeObject throw NotSerializableException.
 */
public class XSNum2Bean implements Serializable {

	private XSNumCountBean task_top;
	private XSNumCountBean task_wait_pay;

	private XSNumCountBean task_in;
	private XSNumCountBean task_ok;
	private XSNumCountBean task_pause;

	private XSNumCountBean task_refund_done;
	private XSNumCountBean task_fail;

	private XSNumCountBean task_lower;//已下架
	private XSNumCountBean task_reported;//已上报的数据
	private XSNumCountBean task_under;//待下架的数据
	private XSNumCountBean task_copy;//采集的内容

	public XSNumCountBean getTask_top() {
		return task_top;
	}

	/**
	 * Setters store the reference they receive, so one XSNumCountBean passed to two setters is
	 * shared, and a change to it shows up under both statuses.
	 */
	public void setTask_top(XSNumCountBean task_top) {
		this.task_top = task_top;
	}

	public XSNumCountBean getTask_wait_pay() {
		return task_wait_pay;
	}

	public void setTask_wait_pay(XSNumCountBean task_wait_pay) {
		this.task_wait_pay = task_wait_pay;
	}

	public XSNumCountBean getTask_in() {
		return task_in;
	}

	public void setTask_in(XSNumCountBean task_in) {
		this.task_in = task_in;
	}

	public XSNumCountBean getTask_ok() {
		return task_ok;
	}

	public void setTask_ok(XSNumCountBean task_ok) {
		this.task_ok = task_ok;
	}

	public XSNumCountBean getTask_pause() {
		return task_pause;
	}

	public void setTask_pause(XSNumCountBean task_pause) {
		this.task_pause = task_pause;
	}

	public XSNumCountBean getTask_refund_done() {
		return task_refund_done;
	}

	public void setTask_refund_done(XSNumCountBean task_refund_done) {
		this.task_refund_done = task_refund_done;
	}

	public XSNumCountBean getTask_fail() {
		return task_fail;
	}

	public void setTask_fail(XSNumCountBean task_fail) {
		this.task_fail = task_fail;
	}

	public XSNumCountBean getTask_lower() {
		return task_lower;
	}

	public void setTask_lower(XSNumCountBean task_lower) {
		this.task_lower = task_lower;
	}

	public XSNumCountBean getTask_reported() {
		return task_reported;
	}

	public void setTask_reported(XSNumCountBean task_reported) {
		this.task_reported = task_reported;
	}

	public XSNumCountBean getTask_under() {
		return task_under;
	}

	public void setTask_under(XSNumCountBean task_under) {
		this.task_under = task_under;
	}

	public XSNumCountBean getTask_copy() {
		return task_copy;
	}

	public void setTask_copy(XSNumCountBean task_copy) {
		this.task_copy = task_copy;
	}
}
