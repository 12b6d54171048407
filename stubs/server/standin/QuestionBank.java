/*
 * What the stand-ins of the two outside question banks (JywRoutes, TiKuRoutes) share: each
 * teacher's question cart (store key "<bank>Cart": teacher id -> question ids), adding to and
 * clearing it, making it into a draft paper of the teacher (the cart page's "生成试卷"), and the HTML
 * of the pages the bank screens show in their WebViews. The pages' script calls the app back through
 * window.android (alert, startQuestionDetail, addQuestion, startCart, startQuestion, startPaperEdit).
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class QuestionBank {
    /** "jyw" or "tiku": the store keys' prefix and the pages' folder. */
    private final String bank;

    QuestionBank(String bank) {
        this.bank = bank;
    }

    JSONArray questions() {
        return StandInServer.store.getJSONArray(bank + "Questions");
    }

    JSONObject question(String id) {
        for (Object o : questions()) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The ids in the teacher's cart, in the order they were added. */
    JSONArray cart(StandInServer.Request req) {
        JSONObject carts = StandInServer.store.getJSONObject(bank + "Cart");
        String teacher = req.teacher.getString("id");
        if (carts.getJSONArray(teacher) == null) {
            carts.put(teacher, new JSONArray());
        }
        return carts.getJSONArray(teacher);
    }

    /**
     * The cart calls of the bank's API (apiRoot "/Jyw" or "/TiKu") and the pages every bank has; a
     * question's related questions are those that have its values under the keys named.
     */
    void register(String apiRoot, String... relatedBy) {
        StandInServer.route(StandInServer.XXJZ, apiRoot + "/AddQuestionCart", req -> {
            String id = req.param("questionId");
            if (id == null || question(id) == null) {
                throw new StandInServer.Refused("试题不存在");
            }
            if (cart(req).contains(id)) {
                throw new StandInServer.Refused("该题已在试题篮中");
            }
            cart(req).add(id);
            return String.valueOf(cart(req).size());
        });
        // the app reads this reply as a list of subjects, and only its flag and message
        StandInServer.route(StandInServer.XXJZ, apiRoot + "/ClearQuestionCart", req -> {
            cart(req).clear();
            return new JSONArray();
        });
        StandInServer.route("PAGE", "/" + bank + "/questioncart", req -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object id : cart(req)) {
                list.add(question((String) id));
            }
            String body = list.isEmpty() ? "<p>试题篮是空的</p>" : rows(list, false, true);
            return page("试题篮（" + list.size() + "题）", body
                    + "<p>试卷名称 <input id=\"name\" value=\"试题篮组卷\"> <button onclick=\"makePaper()\">生成试卷</button></p>"
                    + "<p><button onclick=\"android.startQuestion()\">继续选题</button></p>");
        });
        StandInServer.route("PAGE", "/" + bank + "/makepaper", this::makePaper);
        StandInServer.route("PAGE", "/" + bank + "/relativequestion", req -> {
            JSONObject of = question(req.param("questionId"));
            List<JSONObject> list = new ArrayList<>();
            for (Object o : questions()) {
                boolean related = of != null && o != of;
                for (String key : relatedBy) {
                    related = related && ((JSONObject) o).get(key).equals(of.get(key));
                }
                if (related) {
                    list.add((JSONObject) o);
                }
            }
            return page("相关试题", rows(list, false, false));
        });
        StandInServer.route("PAGE", "/" + bank + "/questiondetail", req -> {
            JSONObject q = question(req.param("questionId"));
            if (q == null) {
                return page("试题详情", "<p>试题不存在</p>");
            }
            return page("试题详情", "<div data-id=\"" + esc(q.getString("id")) + "\"><p>" + esc(q.getString("content"))
                    + "</p><p>答案：" + esc(q.getString("answer")) + "</p><p>解析：" + esc(q.getString("analysis"))
                    + "</p>" + addButton(q) + "</div>");
        });
    }

    /** The questions of a search, each to open or add to the cart, and the way to the cart. */
    StandInServer.Page questionPage(StandInServer.Request req, List<JSONObject> list) {
        return page("试题（" + list.size() + "题）", rows(list, true, true)
                + "<p><button onclick=\"android.startCart()\">试题篮（" + cart(req).size() + "题）</button></p>");
    }

    /** Questions as a list; each opens its detail, and may be added to the cart. */
    private String rows(List<JSONObject> list, boolean addable, boolean numbered) {
        if (list.isEmpty()) {
            return "<p>没有符合条件的试题</p>";
        }
        StringBuilder sb = new StringBuilder(numbered ? "<ol>" : "<ul>");
        for (JSONObject q : list) {
            String id = esc(q.getString("id"));
            sb.append("<li data-id=\"").append(id).append("\"><p>").append(esc(q.getString("content"))).append("</p>")
                    .append("<button onclick=\"android.startQuestionDetail('").append(id).append("')\">查看详情</button>")
                    .append(addable ? addButton(q) : "").append("</li>");
        }
        return sb.append(numbered ? "</ol>" : "</ul>").toString();
    }

    private static String addButton(JSONObject q) {
        return " <button onclick=\"android.addQuestion('" + esc(q.getString("id")) + "')\">加入试题篮</button>";
    }

    private static StandInServer.Page page(String title, String body) {
        return new StandInServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title) + "</title><script>"
                + "function makePaper(){var x=new XMLHttpRequest();x.open('POST','makepaper');"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.onload=function(){var r=JSON.parse(x.responseText);"
                + "if(r.succed){android.startPaperEdit(r.d.id);location.reload();}else{android.alert(r.m);}};"
                + "x.send('name='+encodeURIComponent(document.getElementById('name').value));}"
                + "</script></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** The cart's questions as a new draft paper of the teacher, one answer-card question each; the cart empties. */
    private Object makePaper(StandInServer.Request req) {
        String name = req.param("name");
        if (name == null || name.trim().isEmpty()) {
            throw new StandInServer.Refused("请输入试卷名称");
        }
        JSONArray cart = cart(req);
        if (cart.isEmpty()) {
            throw new StandInServer.Refused("试题篮是空的");
        }
        JSONArray papers = PaperRoutes.papers();
        int id = PaperRoutes.nextId(papers);
        int itemId = 1;
        for (Object o : papers) {
            for (Object q : ((JSONObject) o).getJSONArray("questions")) {
                itemId = Math.max(itemId, PaperRoutes.nextId(((JSONObject) q).getJSONArray("itemList")));
            }
        }
        int folderId = 0;
        for (Object o : PaperRoutes.folders()) {
            if (folderId == 0 && ((JSONObject) o).getIntValue("teacherId") == PaperRoutes.teacherId(req)) {
                folderId = ((JSONObject) o).getIntValue("id");
            }
        }
        JSONObject p = new JSONObject(true);
        p.put("id", id);
        p.put("teacherId", PaperRoutes.teacherId(req));
        p.put("name", name.trim());
        p.put("description", "");
        p.put("subjectCode", req.teacher.getString("subject_code"));
        p.put("subName", req.teacher.getString("subject_name"));
        p.put("groupStu", "");
        p.put("groupList", new JSONArray());
        p.put("type", 0);
        p.put("folderId", folderId);
        p.put("paperFilePath", "");
        p.put("timeLimit", 45);
        p.put("startDate", "");
        p.put("endDate", "");
        p.put("published", false);
        JSONArray questions = new JSONArray();
        for (Object qid : cart) {
            JSONObject from = question((String) qid);
            int type = from.getIntValue("cardType");
            JSONObject item = new JSONObject(true);
            item.put("id", itemId++);
            item.put("paperId", id);
            item.put("number", 1);
            item.put("type", type);
            item.put("itemCount", type == 1 ? 4 : 0);
            item.put("score", 5);
            item.put("isScore", true);
            item.put("questionContent", "");
            item.put("questionContentFile", "");
            item.put("result", from.getString("answer"));
            item.put("resultFile", "");
            JSONObject q = new JSONObject(true);
            q.put("paperId", id);
            q.put("number", questions.size() + 1);
            q.put("type", type);
            JSONArray items = new JSONArray();
            items.add(item);
            q.put("itemList", items);
            questions.add(q);
        }
        p.put("questions", questions);
        papers.add(p);
        cart.clear();
        JSONObject made = new JSONObject(true);
        made.put("id", id);
        return made;
    }
}
