/*
 * Holds one task record as three nested parts (task details, a list of steps and a user task
 * record) plus four time strings kept beside them. Every member is a field with a plain getter and
 * setter. Nothing is parsed, checked or computed, so values come out exactly as stored, and
 * anything never set reads as null. The nested types are inner classes, so each instance belongs
 * to an enclosing XSTaskInfoBean, and Java serialization writes the whole graph together. No call
 * order is needed.
 */
package com.tormenix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable only carries through if every non-null field value is serializable too. That is why
 * each nested type implements the interface, and why the list given to setTaskStep must be a
 * serializable List such as ArrayList; otherwise writing the bean throws NotSerializableException.
 */
public class XSTaskInfoBean implements Serializable{

	/**
	 * The three part fields start as null and stay so until their setters run. Nothing here builds
	 * defaults, so callers must check before dereferencing.
	 */
	private TaskInfo taskInfo;
	/**
	 * Steps are kept in list order with no sorting by task_step_num, so the order passed to
	 * setTaskStep is the order read back.
	 */
	private List<TaskStep> taskStep;
	private UserTask userTask;
	private String firstTime; //提交首次开始做任务的时间
	private String firstSubmitTime; //提交首次提交任务的时间
	private String lastSubmitTime; //提交最后一次提交任务的时间
	/**
	 * All four time fields are free-form strings. No format, unit or ordering between first and
	 * last submission is enforced here.
	 */
	private String doTaskTime; //做任务的时长

	public String getFirstTime() {
		return firstTime;
	}

	public void setFirstTime(String firstTime) {
		this.firstTime = firstTime;
	}

	public String getFirstSubmitTime() {
		return firstSubmitTime;
	}

	public void setFirstSubmitTime(String firstSubmitTime) {
		this.firstSubmitTime = firstSubmitTime;
	}

	public String getLastSubmitTime() {
		return lastSubmitTime;
	}

	public void setLastSubmitTime(String lastSubmitTime) {
		this.lastSubmitTime = lastSubmitTime;
	}

	public String getDoTaskTime() {
		return doTaskTime;
	}

	public void setDoTaskTime(String doTaskTime) {
		this.doTaskTime = doTaskTime;
	}

	public TaskInfo getTaskInfo() {
		return taskInfo;
	}

	public void setTaskInfo(TaskInfo taskInfo) {
		this.taskInfo = taskInfo;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing steps through the result
	 * changes this bean.
	 */
	public List<TaskStep> getTaskStep() {
		return taskStep;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here.
	 */
	public void setTaskStep(List<TaskStep> taskStep) {
		this.taskStep = taskStep;
	}

	public UserTask getUserTask() {
		return userTask;
	}

	public void setUserTask(UserTask userTask) {
		this.userTask = userTask;
	}

	/**
	 * Task details, with every value kept as a String except the image list, so numeric-looking
	 * entries such as unit_price, quota or left_num must be parsed by callers. As a non-static
	 * inner class, it is created as outer.new TaskInfo() and holds a hidden reference to that
	 * outer bean, which serialization writes along with it.
	 */
	public class TaskInfo implements Serializable{
		/**
		 * Serialization records fields by name, and with no serialVersionUID declared the class
		 * version is derived from the members. Adding, removing or renaming a field here or in the
		 * other classes of this file therefore makes previously written data fail to read back.
		 */
		private String id;
		private String task_title;
		private String task_app_name;
		private String app_choose;
		private String task_desc;
		private String audit_time;
		private String many_times;
		/**
		 * The only list in TaskInfo. It may be null or empty, and getQrcode_img_uri hands back
		 * this same list without copying.
		 */
		private List<String> qrcode_img_uri;
		private String http_uri;
		private String collect_info;
		private String unit_price;
		private String quota;
		private String end_date;
		private String cate_id;
		private String create_date;
		private String create_user_id;
		private String been_num;
		private String left_num;
		private String allowance;
		private String unit_price_do;
		private String comment_times;
		private String if_high;
		private String task_status_id;
		private String user_id;
		private String order_id;
		private String collect_info_dec;
		private String code_dec;





		public String getCollect_info_dec() {
			return collect_info_dec;
		}

		public void setCollect_info_dec(String collect_info_dec) {
			this.collect_info_dec = collect_info_dec;
		}

		public String getCode_dec() {
			return code_dec;
		}

		public void setCode_dec(String code_dec) {
			this.code_dec = code_dec;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTask_title() {
			return task_title;
		}

		public void setTask_title(String task_title) {
			this.task_title = task_title;
		}

		public String getTask_app_name() {
			return task_app_name;
		}

		public void setTask_app_name(String task_app_name) {
			this.task_app_name = task_app_name;
		}

		public String getApp_choose() {
			return app_choose;
		}

		public void setApp_choose(String app_choose) {
			this.app_choose = app_choose;
		}

		public String getTask_desc() {
			return task_desc;
		}

		public void setTask_desc(String task_desc) {
			this.task_desc = task_desc;
		}

		public String getAudit_time() {
			return audit_time;
		}

		public void setAudit_time(String audit_time) {
			this.audit_time = audit_time;
		}

		public String getMany_times() {
			return many_times;
		}

		public void setMany_times(String many_times) {
			this.many_times = many_times;
		}

		public List<String> getQrcode_img_uri() {
			return qrcode_img_uri;
		}

		public void setQrcode_img_uri(List<String> qrcode_img_uri) {
			this.qrcode_img_uri = qrcode_img_uri;
		}

		public String getHttp_uri() {
			return http_uri;
		}

		public void setHttp_uri(String http_uri) {
			this.http_uri = http_uri;
		}

		public String getCollect_info() {
			return collect_info;
		}

		public void setCollect_info(String collect_info) {
			this.collect_info = collect_info;
		}

		public String getUnit_price() {
			return unit_price;
		}

		public void setUnit_price(String unit_price) {
			this.unit_price = unit_price;
		}

		public String getQuota() {
			return quota;
		}

		public void setQuota(String quota) {
			this.quota = quota;
		}

		public String getEnd_date() {
			return end_date;
		}

		public void setEnd_date(String end_date) {
			this.end_date = end_date;
		}

		public String getCate_id() {
			return cate_id;
		}

		public void setCate_id(String cate_id) {
			this.cate_id = cate_id;
		}

		public String getCreate_date() {
			return create_date;
		}

		public void setCreate_date(String create_date) {
			this.create_date = create_date;
		}

		public String getCreate_user_id() {
			return create_user_id;
		}

		public void setCreate_user_id(String create_user_id) {
			this.create_user_id = create_user_id;
		}

		public String getBeen_num() {
			return been_num;
		}

		public void setBeen_num(String been_num) {
			this.been_num = been_num;
		}

		public String getLeft_num() {
			return left_num;
		}

		public void setLeft_num(String left_num) {
			this.left_num = left_num;
		}

		public String getAllowance() {
			return allowance;
		}

		public void setAllowance(String allowance) {
			this.allowance = allowance;
		}

		public String getUnit_price_do() {
			return unit_price_do;
		}

		public void setUnit_price_do(String unit_price_do) {
			this.unit_price_do = unit_price_do;
		}

		public String getComment_times() {
			return comment_times;
		}

		public void setComment_times(String comment_times) {
			this.comment_times = comment_times;
		}

		public String getIf_high() {
			return if_high;
		}

		public void setIf_high(String if_high) {
			this.if_high = if_high;
		}

		public String getTask_status_id() {
			return task_status_id;
		}

		public void setTask_status_id(String task_status_id) {
			this.task_status_id = task_status_id;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getOrder_id() {
			return order_id;
		}

		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}
	}

	/**
	 * One step of a task, created through an enclosing bean like TaskInfo. It points back to a
	 * task through task_id, but nothing checks that this equals taskInfo's id.
	 */
	public class TaskStep implements Serializable{
		private String id;
		private String task_id;
		private String task_step_num;
		private String step_img_uri;
		private String step_desc;
		/**
		 * The only primitive field here. An unset value reads as 0 while every other field reads
		 * as null, and the code attaches no meaning to particular numbers.
		 */
		private int is_screenshot;
		private String user_step_img;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTask_id() {
			return task_id;
		}

		public void setTask_id(String task_id) {
			this.task_id = task_id;
		}

		public String getTask_step_num() {
			return task_step_num;
		}

		public void setTask_step_num(String task_step_num) {
			this.task_step_num = task_step_num;
		}

		public String getStep_img_uri() {
			return step_img_uri;
		}

		public void setStep_img_uri(String step_img_uri) {
			this.step_img_uri = step_img_uri;
		}

		public String getStep_desc() {
			return step_desc;
		}

		public void setStep_desc(String step_desc) {
			this.step_desc = step_desc;
		}

		public int getIs_screenshot() {
			return is_screenshot;
		}

		public void setIs_screenshot(int is_screenshot) {
			this.is_screenshot = is_screenshot;
		}

		public String getUser_step_img() {
			return user_step_img;
		}

		public void setUser_step_img(String user_step_img) {
			this.user_step_img = user_step_img;
		}
	}

	/**
	 * A user's record of the task, built through an enclosing bean like the other nested types.
	 * Its many date fields are independent strings, and nothing keeps start_date, submit_date and
	 * complete_date in order or consistent with the outer time fields.
	 */
	public class UserTask implements Serializable{
			private String id;
			private String user_id;
			private String task_id;
			private String user_task_status_id;
			private String user_task_desc;
			private String audit_time;
			private String audit_user_id;
			private String username;
			private String img_id;
			private String last_update_date;
			private String create_date;
			private String end_date;
			private String complete_date;
			private String start_date;
			private String pass_apply_time;
			private String fail_desc;
			private String fail_img_uri;
			private String show_user_id;
			private String submit_date;
			/**
			 * Held as a String, so nothing here increments it; any count must be parsed and
			 * written back by the caller.
			 */
			private String submit_times;
			private String reported_type;

		public String getReported_type() {
			return reported_type;
		}

		public void setReported_type(String reported_type) {
			this.reported_type = reported_type;
		}

		public String getSubmit_times() {
			return submit_times;
		}

		public void setSubmit_times(String submit_times) {
			this.submit_times = submit_times;
		}

		public String getSubmit_date() {
			return submit_date;
		}

		public void setSubmit_date(String submit_date) {
			this.submit_date = submit_date;
		}

		public String getFail_img_uri() {
			return fail_img_uri;
		}

		public void setFail_img_uri(String fail_img_uri) {
			this.fail_img_uri = fail_img_uri;
		}

		public String getShow_user_id() {
			return show_user_id;
		}

		public void setShow_user_id(String show_user_id) {
			this.show_user_id = show_user_id;
		}

		public String getUsername() {
				return username;
			}

			public void setUsername(String username) {
				this.username = username;
			}

			public String getComplete_date() {
				return complete_date;
			}

			public void setComplete_date(String complete_date) {
				this.complete_date = complete_date;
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

			public String getUser_task_desc() {
				return user_task_desc;
			}

			public void setUser_task_desc(String user_task_desc) {
				this.user_task_desc = user_task_desc;
			}

			public String getLast_update_date() {
				return last_update_date;
			}

			public void setLast_update_date(String last_update_date) {
				this.last_update_date = last_update_date;
			}

			public String getCreate_date() {
				return create_date;
			}

			public void setCreate_date(String create_date) {
				this.create_date = create_date;
			}

			public String getEnd_date() {
				return end_date;
			}

			public void setEnd_date(String end_date) {
				this.end_date = end_date;
			}

			public String getImg_id() {
				return img_id;
			}

			public void setImg_id(String img_id) {
				this.img_id = img_id;
			}

			public String getStart_date() {
				return start_date;
			}

			public void setStart_date(String start_date) {
				this.start_date = start_date;
			}

			public String getAudit_time() {
				return audit_time;
			}

			public void setAudit_time(String audit_time) {
				this.audit_time = audit_time;
			}

			public String getAudit_user_id() {
				return audit_user_id;
			}

			public void setAudit_user_id(String audit_user_id) {
				this.audit_user_id = audit_user_id;
			}

			public String getPass_apply_time() {
				return pass_apply_time;
			}

			public void setPass_apply_time(String pass_apply_time) {
				this.pass_apply_time = pass_apply_time;
			}

			/**
			 * fail_desc and fail_img_uri are separate fields with no link enforced, so either can
			 * be set without the other.
			 */
			public String getFail_desc() {
				return fail_desc;
			}

			public void setFail_desc(String fail_desc) {
				this.fail_desc = fail_desc;
			}
		}
}
