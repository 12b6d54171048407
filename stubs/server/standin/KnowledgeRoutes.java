/*
 * Stand-in of the school's XXJZ service for the school question bank: grades, the filters, the
 * knowledge tree of a grade, the questions of a node, the teacher's question basket (kept per
 * teacher, in the order questions were added or arranged) and saving the basket as a draft paper.
 * The bank lives in the store under "schoolBank" (grades, filters, tree, questions); baskets under
 * "questionBaskets" by teacher id.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class KnowledgeRoutes {
    static final String[] TYPES = {"", "选择题", "填空题", "其他", "判断题"};

    static JSONObject bank() {
        return StandInServer.store.getJSONObject("schoolBank");
    }

    static JSONArray basket(StandInServer.Request req) {
        JSONObject baskets = StandInServer.store.getJSONObject("questionBaskets");
        String key = String.valueOf(PaperRoutes.teacherId(req));
        if (!baskets.containsKey(key)) {
            baskets.put(key, new JSONArray());
        }
        return baskets.getJSONArray(key);
    }

    static JSONObject question(int id) {
        for (Object o : bank().getJSONArray("questions")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        throw new StandInServer.Refused("试题不存在");
    }

    static String name(String list, int code) {
        for (Object o : bank().getJSONArray(list)) {
            if (((JSONObject) o).getIntValue("code") == code) {
                return ((JSONObject) o).getString("name");
            }
        }
        return "";
    }

    /** The node of this id in the tree, or null. */
    static JSONObject node(JSONArray nodes, int id) {
        for (Object o : nodes) {
            JSONObject n = (JSONObject) o;
            if (n.getIntValue("id") == id) {
                return n;
            }
            JSONObject found = node(n.getJSONArray("children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A question as the lists read it (TestQuestion). */
    static JSONObject test(JSONObject q, JSONArray basket) {
        JSONObject t = new JSONObject(true);
        for (String k : new String[]{"id", "questionType", "itemCount", "right", "score", "questionFile",
                "questionContentFile", "rightFile", "useCount"}) {
            t.put(k, q.get(k));
        }
        t.put("questionTypeStr", TYPES[q.getIntValue("questionType")]);
        t.put("questionDifficultyStr", name("difficulties", q.getIntValue("difficulty")));
        t.put("isBasket", basket.contains(q.getIntValue("id")));
        return t;
    }

    /** "0" asks for all. */
    static boolean matches(String code, int value) {
        return code == null || code.isEmpty() || "0".equals(code) || Integer.parseInt(code) == value;
    }

    static void register() {
        String X = StandInServer.XXJZ;
        StandInServer.route(X, "/KnowledgeNode/GetGradeList", req -> bank().getJSONArray("grades"));
        StandInServer.route(X, "/KnowledgeNode/GetQuestionDifficulty", req -> bank().getJSONArray("difficulties"));
        StandInServer.route(X, "/KnowledgeNode/GetQuestionClass", req -> bank().getJSONArray("classes"));
        StandInServer.route(X, "/KnowledgeNode/GetQuestionSource", req -> bank().getJSONArray("sources"));
        StandInServer.route(X, "/KnowledgeNode/GetSubData", req -> {
            JSONObject trees = bank().getJSONObject("trees");
            JSONArray tree = trees.getJSONArray(req.param("grade"));
            return tree == null ? new JSONArray() : tree;
        });
        // the questions of the node and the nodes under it, filtered as asked
        StandInServer.route(X, "/KnowledgeNode/QuestionItem", req -> {
            JSONObject node = null;
            for (Object t : bank().getJSONObject("trees").values()) {
                node = node != null ? node : node((JSONArray) t, req.intParam("nodeId", 0));
            }
            List<Object> list = new ArrayList<>();
            JSONArray basket = basket(req);
            for (Object o : bank().getJSONArray("questions")) {
                JSONObject q = (JSONObject) o;
                if (node != null && (q.getString("nodePath") + "/").startsWith(node.getString("path") + "/")
                        && matches(req.param("QuestionType"), q.getIntValue("questionType"))
                        && matches(req.param("QuestionDifficulty"), q.getIntValue("difficulty"))
                        && matches(req.param("QuestionClass"), q.getIntValue("qclass"))
                        && matches(req.param("QuestionSource"), q.getIntValue("source"))) {
                    list.add(test(q, basket));
                }
            }
            return StandInServer.page(list, req.intParam("pageIndex", 1), req.intParam("pageSize", 10));
        });
        StandInServer.route(X, "/KnowledgeNode/GetQuestionCartCount", req -> String.valueOf(basket(req).size()));
        StandInServer.route(X, "/KnowledgeNode/AddCount", req -> {
            int id = question(req.intParam("qid", 0)).getIntValue("id");
            JSONArray basket = basket(req);
            if (basket.contains(id)) {
                throw new StandInServer.Refused("试题已在试题篮中");
            }
            if (basket.size() >= 50) {
                throw new StandInServer.Refused("不能超过50题");
            }
            basket.add(id);
            return String.valueOf(basket.size());
        });
        StandInServer.route(X, "/KnowledgeNode/RemoveCount", req -> {
            basket(req).remove(Integer.valueOf(req.intParam("qid", 0)));
            return String.valueOf(basket(req).size());
        });
        StandInServer.route(X, "/KnowledgeNode/ClearCount", req -> {
            basket(req).clear();
            return "";
        });
        StandInServer.route(X, "/KnowledgeNode/SetOrder", req -> {
            JSONArray basket = basket(req);
            int a = basket.indexOf(req.intParam("qid1", 0));
            int b = basket.indexOf(req.intParam("qid2", 0));
            if (a < 0 || b < 0) {
                throw new StandInServer.Refused("试题不在试题篮中");
            }
            Object first = basket.get(a);
            basket.set(a, basket.get(b));
            basket.set(b, first);
            return "";
        });
        // the basket by kind, each kind numbered from 1 in basket order
        StandInServer.route(X, "/KnowledgeNode/QuestionCart", req -> {
            JSONArray basket = basket(req);
            JSONObject cart = new JSONObject(true);
            String[] lists = {null, "xzList", "tkList", "qtList", "pdList"};
            for (int type = 1; type <= 4; type++) {
                JSONArray list = new JSONArray();
                for (Object id : basket) {
                    JSONObject q = question((Integer) id);
                    if (q.getIntValue("questionType") == type) {
                        JSONObject t = test(q, basket);
                        t.put("number", list.size() + 1);
                        list.add(t);
                    }
                }
                cart.put(lists[type], list);
            }
            return cart;
        });
        // a draft paper with one question a basket question, in the order sent; the basket empties
        StandInServer.route(X, "/KnowledgeNode/SaveJyw", req -> {
            String name = req.param("Name");
            if (name == null || name.trim().isEmpty()) {
                throw new StandInServer.Refused("请输入试卷名称");
            }
            JSONObject folder = PaperRoutes.folder(req.intParam("FolderId", 0));
            if (folder == null || folder.getIntValue("teacherId") != PaperRoutes.teacherId(req)) {
                throw new StandInServer.Refused("请选择文件夹");
            }
            JSONArray questions = new JSONArray();
            for (int i = 0; req.param("QId[" + i + "]") != null; i++) {
                JSONObject q = question(req.intParam("QId[" + i + "]", 0));
                JSONObject item = new JSONObject(true);
                item.put("id", 0);
                item.put("number", 1);
                item.put("type", req.intParam("Type[" + i + "]", 1));
                item.put("itemCount", req.intParam("ItemCount[" + i + "]", 0));
                item.put("score", Double.parseDouble(req.param("Score[" + i + "]")));
                item.put("isScore", true);
                item.put("questionContent", q.getString("questionFile"));
                item.put("questionContentFile", q.getString("questionContentFile"));
                item.put("result", req.param("Answer[" + i + "]"));
                item.put("resultFile", q.getString("rightFile"));
                JSONObject question = new JSONObject(true);
                question.put("number", i + 1);
                question.put("type", item.getIntValue("type"));
                JSONArray items = new JSONArray();
                items.add(item);
                question.put("itemList", items);
                questions.add(question);
                q.put("useCount", q.getIntValue("useCount") + 1);
            }
            if (questions.isEmpty()) {
                throw new StandInServer.Refused("请添加题目");
            }
            JSONObject p = PaperRoutes.draft(req);
            p.put("name", name.trim());
            p.put("description", req.param("Description"));
            p.put("subjectCode", req.teacher.getString("subject_code"));
            p.put("subName", req.teacher.getString("subject_name"));
            p.put("folderId", folder.getIntValue("id"));
            PaperRoutes.card(p, questions, true);
            basket(req).clear();
            return PaperRoutes.info(p);
        });
    }
}
