/*
 * Typed getters and setters over PreferenceManager, each pair bound to one fixed key string. They
 * cover the user name and password, grade, subject name and code, paper name, description and
 * folder, and the question bank phase list. A value saved with a setter is read back by the
 * matching getter under the same key, so changing a key constant stops earlier saved data from
 * being found.
 */
package com.renletix.xixuetang.uitls;

import com.renletix.xixuetang.model.tiku.Pharse;

import java.util.ArrayList;
import java.util.List;

public class PreferenceUtil {
	private static final String USER_NAME = "username";
	private static final String PAPER_NAME = "papername";
	private static final String USER_PASSWORD = "password";
	private static final String USER_SUBJECTNAME = "subjectname";
	private static final String USER_SUBJECTCODE = "subjectcode";
	private static final String USER_GRADE = "gradecode";
	private static final String PAPER_DESCRIPTION = "paperdescription";
	private static final String PAPER_FOLDER = "paperfolder";

	//题库
	private static final String TIKU_PHARSE_LIST = "tiku_pharse_list";

	public static String getUserName() {
		return PreferenceManager.getValueByKey(USER_NAME);
	}

	public static void setUserName(String username) {
		PreferenceManager.save(USER_NAME, username);
	}

	public static String getPassword() {
		return PreferenceManager.getValueByKey(USER_PASSWORD);
	}

	public static void setPassword(String password) {
		PreferenceManager.save(USER_PASSWORD, password);
	}
	
	public static String getGrade() {
		return PreferenceManager.getValueByKey(USER_GRADE);
	}

	public static void setGrade(String grade) {
		PreferenceManager.save(USER_GRADE, grade);
	}
	
	public static String getSubjectCode() {
		return PreferenceManager.getValueByKey(USER_SUBJECTCODE);
	}

	public static void setSubjectCode(String subjectcode) {
		PreferenceManager.save(USER_SUBJECTCODE, subjectcode);
	}
	
	public static String getSubject() {
		return PreferenceManager.getValueByKey(USER_SUBJECTNAME);
	}

	public static void setSubject(String subjectname) {
		PreferenceManager.save(USER_SUBJECTNAME, subjectname);
	}
	
	public static String getPaperName() {
		return PreferenceManager.getValueByKey(PAPER_NAME);
	}
	
	public static void setPaperName(String paperName) {
		PreferenceManager.save(PAPER_NAME, paperName);
	}
	
	public static String getPaperDescription() {
		return PreferenceManager.getValueByKey(PAPER_DESCRIPTION);
	}
	
	public static void setPaperDescription(String paperDesc) {
		PreferenceManager.save(PAPER_DESCRIPTION, paperDesc);
	}
	
	public static String getPaperFolder() {
		return PreferenceManager.getValueByKey(PAPER_FOLDER);
	}
	
	public static void setPaperFolder(String paperFolder) {
		PreferenceManager.save(PAPER_FOLDER, paperFolder);
	}

	public static List<Pharse> getPharseList() {
		// Passes a new empty ArrayList as the second argument and casts the result to
		// List<Pharse>. That cast is unchecked, so a stored list of another element type fails
		// only when its elements are used, not here.
		return (List<Pharse>) PreferenceManager.get(TIKU_PHARSE_LIST, new ArrayList<Pharse>());
	}

	public static void setPharseList(List<Pharse> pharseList) {
		// Saves the given list object under the question bank key, where getPharseList reads it
		// back.
		PreferenceManager.save(TIKU_PHARSE_LIST, pharseList);
	}


}
