/*
 * A node in a question-bank knowledge-point tree with the same fields as TiKuChapter: a name,
 * three level numbers, a knowledge id and children. Unlike TiKuChapter, it does not implement
 * Serializable.
 */
package com.renletix.xixuetang.model.tiku;

import java.util.List;

/**
 * 题库知识点节点
 */
public class TiKuKnowledge implements ITiKuNode {
	private String nodeName;
	private int level1;
	private int level2;
	private int level3;
	private int knowledgeId;
	/**
	 * Children can only be TiKuKnowledge, so chapter and knowledge nodes cannot be mixed in one
	 * tree even though both are ITiKuNode.
	 */
	private List<TiKuKnowledge> childList;

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public int getLevel1() {
		return level1;
	}

	public void setLevel1(int level1) {
		this.level1 = level1;
	}

	public int getLevel2() {
		return level2;
	}

	public void setLevel2(int level2) {
		this.level2 = level2;
	}

	public int getLevel3() {
		return level3;
	}

	public void setLevel3(int level3) {
		this.level3 = level3;
	}

	public int getKnowledgeId() {
		return knowledgeId;
	}

	public void setKnowledgeId(int knowledgeId) {
		this.knowledgeId = knowledgeId;
	}

	public List<TiKuKnowledge> getChildList() {
		return childList;
	}

	public void setChildList(List<TiKuKnowledge> childList) {
		this.childList = childList;
	}
}
