/*
 * Carries the scoring result of one paper: four numbered groups, each with a score, a total and a
 * PaperItem list, plus an overall total, an overall sum and an ungrouped item list. Every value is
 * stored as given and nothing is computed here, so callers must keep parts and totals consistent.
 * Unlike PaperEdit it is not Serializable.
 */
package com.renletix.xixuetang.model;

import java.util.List;

public class PaperScore {

	private int paperId;

	private String paperName;

	/**
	 * Scores are Strings, not numbers, so they are kept exactly as received. A caller wanting
	 * arithmetic must parse them and handle empty or non-numeric text itself.
	 */
	private String score1;

	private String score2;

	private String score3;

	private String score4;

	/**
	 * Each totalScoreN is set independently of scoreN and itemsN. Nothing here stops, for example,
	 * a score of "8" sitting beside a total of "5".
	 */
	private String totalScore1;

	private String totalScore2;

	private String totalScore3;

	private String totalScore4;

	/**
	 * totalScore and totalSumScore are separate fields, with no relation enforced between them or
	 * to the four numbered totals.
	 */
	private String totalScore;

	private String totalSumScore;

	private List<PaperItem> items1;
	private List<PaperItem> items2;
	private List<PaperItem> items3;
	private List<PaperItem> items4;

	/**
	 * Holds PaperItem entries apart from the four numbered lists. All five lists are null until
	 * their setters run.
	 */
	private List<PaperItem> items;

	/**
	 * Read through isMarked() but written through setIsMarked(), unlike the setSelected and
	 * setAnswered pattern used elsewhere, so a lookup for setMarked finds nothing.
	 */
	private boolean isMarked;

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public String getPaperName() {
		return paperName;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public String getScore1() {
		return score1;
	}

	public void setScore1(String score1) {
		this.score1 = score1;
	}

	public String getScore2() {
		return score2;
	}

	public void setScore2(String score2) {
		this.score2 = score2;
	}

	public String getScore3() {
		return score3;
	}

	public void setScore3(String score3) {
		this.score3 = score3;
	}

	public String getTotalScore1() {
		return totalScore1;
	}

	public void setTotalScore1(String totalScore1) {
		this.totalScore1 = totalScore1;
	}

	public String getTotalScore2() {
		return totalScore2;
	}

	public void setTotalScore2(String totalScore2) {
		this.totalScore2 = totalScore2;
	}

	public String getTotalScore3() {
		return totalScore3;
	}

	public void setTotalScore3(String totalScore3) {
		this.totalScore3 = totalScore3;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public String getTotalSumScore() {
		return totalSumScore;
	}

	public void setTotalSumScore(String totalSumScore) {
		this.totalSumScore = totalSumScore;
	}

	public List<PaperItem> getItems1() {
		return items1;
	}

	public void setItems1(List<PaperItem> items1) {
		this.items1 = items1;
	}

	public List<PaperItem> getItems2() {
		return items2;
	}

	public void setItems2(List<PaperItem> items2) {
		this.items2 = items2;
	}

	public List<PaperItem> getItems3() {
		return items3;
	}

	public void setItems3(List<PaperItem> items3) {
		this.items3 = items3;
	}

	public List<PaperItem> getItems() {
		return items;
	}

	public void setItems(List<PaperItem> items) {
		this.items = items;
	}

	public String getScore4() {
		return score4;
	}

	public void setScore4(String score4) {
		this.score4 = score4;
	}

	public String getTotalScore4() {
		return totalScore4;
	}

	public void setTotalScore4(String totalScore4) {
		this.totalScore4 = totalScore4;
	}

	public List<PaperItem> getItems4() {
		return items4;
	}

	public void setItems4(List<PaperItem> items4) {
		this.items4 = items4;
	}

	public boolean isMarked() {
		return isMarked;
	}

	public void setIsMarked(boolean isMarked) {
		this.isMarked = isMarked;
	}
}
