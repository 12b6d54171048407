/*
 * Bundles one paper's data: a PaperInfo, several names, a share flag and lists of questions,
 * classes, users and files. All values pass through plain accessors with no checks, and every list
 * is null until set. The nested TextValue supplies the class list entries. Java serialization of
 * the whole object succeeds only if PaperInfo, Question, PaperUser and PaperFile are serializable
 * too.
 */
package com.renletix.xixuetang.model;

import java.io.Serializable;
import java.util.List;

public class PaperEdit implements Serializable {

	private PaperInfo paper;

	/**
	 * Several fields start with a capital letter while their setter parameters do not, so an
	 * assignment such as PaperTypeName = paperTypeName reaches the field without this. Renaming a
	 * parameter to match its field would make the assignment hit only the parameter.
	 */
	private String PaperTypeName;

	private String SubjectName;

	private String ParentFolderName;

	private String FolderName;

	/**
	 * Read through isShare() and written through setShare(), and false until set.
	 */
	private boolean isShare;

	private List<Question> QuestionList;

	private List<TextValue> ClassList;

	private List<PaperUser> UserList;

	private List<PaperFile> FileList;

	public PaperInfo getPaper() {
		return paper;
	}

	public void setPaper(PaperInfo paper) {
		this.paper = paper;
	}

	public String getPaperTypeName() {
		return PaperTypeName;
	}

	public void setPaperTypeName(String paperTypeName) {
		PaperTypeName = paperTypeName;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	public String getParentFolderName() {
		return ParentFolderName;
	}

	public void setParentFolderName(String parentFolderName) {
		ParentFolderName = parentFolderName;
	}

	public String getFolderName() {
		return FolderName;
	}

	public void setFolderName(String folderName) {
		FolderName = folderName;
	}


	public boolean isShare() {
		return isShare;
	}

	public void setShare(boolean share) {
		isShare = share;
	}

	public List<Question> getQuestionList() {
		return QuestionList;
	}

	public void setQuestionList(List<Question> questionList) {
		QuestionList = questionList;
	}

	public List<TextValue> getClassList() {
		return ClassList;
	}

	public void setClassList(List<TextValue> classList) {
		ClassList = classList;
	}

	public List<PaperUser> getUserList() {
		return UserList;
	}

	public void setUserList(List<PaperUser> userList) {
		UserList = userList;
	}

	public List<PaperFile> getFileList() {
		return FileList;
	}

	public void setFileList(List<PaperFile> fileList) {
		FileList = fileList;
	}

	/**
	 * Static, so instances need no enclosing PaperEdit. Its four strings are stored and returned
	 * unchanged.
	 */
	public static class TextValue implements Serializable {
		private String text;

		private String value;

		private String groupKey;

		private String groupName;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getGroupKey() {
			return groupKey;
		}

		public void setGroupKey(String groupKey) {
			this.groupKey = groupKey;
		}

		public String getGroupName() {
			return groupName;
		}

		public void setGroupName(String groupName) {
			this.groupName = groupName;
		}
	}

}
