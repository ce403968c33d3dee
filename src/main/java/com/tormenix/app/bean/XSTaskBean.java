/*
 * Holds one user's record for a task as fourteen string fields, each with a getter and a setter
 * and no logic of its own. Identifiers, status codes, dates and contact details are all kept as
 * text. The bean neither checks formats nor relates fields to each other, for example user_id to
 * show_user_id.
 */
package com.tormenix.app.bean;

import java.io.Serializable;

public class XSTaskBean implements Serializable {

	/**
	 * Dates are strings, so ordering them, such as submit_date against audit_end_date, requires
	 * parsing with the producer's format; plain string comparison orders them correctly only for
	 * fixed-width formats such as yyyy-MM-dd HH:mm:ss.
	 */
	private String audit_end_date;
	private String submit_date;
	private String audit_time;
	private String last_update_date;
	/**
	 * This id is a String, unlike the int id of XSListBean, so code comparing task_id with
	 * XSListBean.getId() must convert one side, as String.valueOf(42) equals "42".
	 */
	private String id;
	private String user_id;
	private String task_id;
	private String user_task_status_id;
	private String sys_status_title;
	private String create_date;
	private String user_task_desc;
	private String username;
	/**
	 * Stored verbatim without normalisation, so a value with spaces and the same digits without
	 * them are unequal under equals.
	 */
	private String phone;
	private String show_user_id;

	public String getAudit_end_date() {
		return audit_end_date;
	}

	public void setAudit_end_date(String audit_end_date) {
		this.audit_end_date = audit_end_date;
	}

	public String getSubmit_date() {
		return submit_date;
	}

	public void setSubmit_date(String submit_date) {
		this.submit_date = submit_date;
	}

	public String getAudit_time() {
		return audit_time;
	}

	public void setAudit_time(String audit_time) {
		this.audit_time = audit_time;
	}

	public String getLast_update_date() {
		return last_update_date;
	}

	public void setLast_update_date(String last_update_date) {
		this.last_update_date = last_update_date;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getTask_id() {
		return task_id;
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

	public String getUser_task_status_id() {
		return user_task_status_id;
	}

	public void setUser_task_status_id(String user_task_status_id) {
		this.user_task_status_id = user_task_status_id;
	}

	public String getSys_status_title() {
		return sys_status_title;
	}

	public void setSys_status_title(String sys_status_title) {
		this.sys_status_title = sys_status_title;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getUser_task_desc() {
		return user_task_desc;
	}

	public void setUser_task_desc(String user_task_desc) {
		this.user_task_desc = user_task_desc;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getShow_user_id() {
		return show_user_id;
	}

	public void setShow_user_id(String show_user_id) {
		this.show_user_id = show_user_id;
	}
}
