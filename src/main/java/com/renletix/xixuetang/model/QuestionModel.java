/*
 * Serializable bundle of one question thread: the question, its attachment list, a reply and the
 * reply's attachment list. QuestionInfo and ReplyInfo are static nested classes, so each can be
 * created and serialized without an outer QuestionModel.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 学生提问详情：提问、附件、教师回复及回复附件
 */
public class QuestionModel implements Serializable {
	private QuestionInfo question;
	private List<QuestionFile> questionFileList;
	/**
	 * The reply and its file list are separate fields and may each be null independently.
	 */
	private ReplyInfo reply;
	private List<ReplyFile> replyFileList;

	public QuestionInfo getQuestion() {
		return question;
	}

	public void setQuestion(QuestionInfo question) {
		this.question = question;
	}

	public List<QuestionFile> getQuestionFileList() {
		return questionFileList;
	}

	public void setQuestionFileList(List<QuestionFile> questionFileList) {
		this.questionFileList = questionFileList;
	}

	public ReplyInfo getReply() {
		return reply;
	}

	public void setReply(ReplyInfo reply) {
		this.reply = reply;
	}

	public List<ReplyFile> getReplyFileList() {
		return replyFileList;
	}

	public void setReplyFileList(List<ReplyFile> replyFileList) {
		this.replyFileList = replyFileList;
	}

	/**
	 * 提问：提问人、时间、内容
	 */
	public static class QuestionInfo implements Serializable {
		private String askUsers;
		/**
		 * A mutable java.util.Date stored as passed, so changing it afterwards also changes this
		 * record.
		 */
		private Date createTime;
		private String content;

		public String getAskUsers() {
			return askUsers;
		}

		public void setAskUsers(String askUsers) {
			this.askUsers = askUsers;
		}

		public Date getCreateTime() {
			return createTime;
		}

		public void setCreateTime(Date createTime) {
			this.createTime = createTime;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}

	/**
	 * 教师回复内容
	 */
	public static class ReplyInfo implements Serializable {
		/**
		 * Only the reply text; reply attachments live in replyFileList on the outer class.
		 */
		private String content;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
