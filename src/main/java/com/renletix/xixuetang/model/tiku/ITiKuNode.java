/*
 * Any implementing node must supply a name, three int levels and an int knowledge id.
 */
package com.renletix.xixuetang.model.tiku;

/**
 * 题库节点接口
 */
public interface ITiKuNode {
    String getNodeName();

    int getLevel1();

    int getLevel2();

    int getLevel3();

    int getKnowledgeId();
}
