/*
 * Stand-in of the school's XXJZ service for the two outside question banks, TiKu and Jyw: their
 * subjects, grades and editions, chapter and knowledge-point trees, and the pages the app shows in
 * its WebViews (a condition's questions, a question's detail, related questions, the cart), with
 * the teacher's cart of each bank and making the cart into a draft paper. The banks live in the
 * store under "tikuBank" and "jywBank"; carts under "bankCarts" by bank and teacher. The pages call
 * the app's bridge (window.android) as the app's screens expect.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class BankRoutes {

    /** What differs between the two banks: where they live, which questions a page's request asks for, and the answer-card kind. */
    abstract static class Bank {
        final String name;

        Bank(String name) {
            this.name = name;
        }

        JSONObject data() {
            return StandInServer.store.getJSONObject(name + "Bank");
        }

        JSONArray questions() {
            return data().getJSONArray("questions");
        }

        abstract boolean asked(JSONObject q, StandInServer.Request req);

        /** The questions related to this one. */
        abstract boolean related(JSONObject q, JSONObject to);

        /** The answer-card kind (1 choice, 2 blank filling, 3 other) of a question. */
        abstract int kind(JSONObject q);
    }

    static final Bank TIKU = new Bank("tiku") {
        @Override
        boolean asked(JSONObject q, StandInServer.Request req) {
            if (q.getIntValue("pharseId") != req.intParam("pharseId", 0) || q.getIntValue("subjectId") != req.intParam("subjectId", 0)) {
                return false;
            }
            boolean inPlace = req.intParam("chapterOrder", 0) > 0
                    ? levels(q.getJSONArray("chapter"), req, "chapterOrder", "unitOrder", "sectionOrder")
                            && any(req, "gradeId", q.getIntValue("gradeId")) && any(req, "editionId", q.getIntValue("editionId"))
                    : levels(q.getJSONArray("knowledge"), req, "knowledgeLevel1", "knowledgeLevel2", "knowledgeLevel3");
            return inPlace && any(req, "questionType", q.getIntValue("questionType")) && any(req, "diff", q.getIntValue("diff"));
        }

        @Override
        boolean related(JSONObject q, JSONObject to) {
            return q.getJSONArray("knowledge").equals(to.getJSONArray("knowledge"));
        }

        @Override
        int kind(JSONObject q) {
            return Math.min(q.getIntValue("questionType"), 3);
        }
    };

    static final Bank JYW = new Bank("jyw") {
        @Override
        boolean asked(JSONObject q, StandInServer.Request req) {
            if (!q.getString("subject").equals(req.param("subject"))) {
                return false;
            }
            boolean inPlace = req.intParam("flag", 0) == 0
                    ? q.getString("bookId").equals(req.param("bookId")) && q.getString("chapterId").startsWith(req.param("chapterId"))
                    : q.getString("pointNo").startsWith(req.param("pointNo"));
            return inPlace && any(req, "cate", q.getIntValue("cate")) && any(req, "degree", q.getIntValue("degree"));
        }

        @Override
        boolean related(JSONObject q, JSONObject to) {
            return q.getString("pointNo").equals(to.getString("pointNo"));
        }

        @Override
        int kind(JSONObject q) {
            int cate = q.getIntValue("cate");
            return cate == 1 || cate == 3 ? 1 : cate == 2 ? 2 : 3;
        }
    };

    /** A level of 0 asks for any, so chapter 2 with unit 0 takes every unit of chapter 2. */
    static boolean levels(JSONArray have, StandInServer.Request req, String... names) {
        for (int i = 0; i < names.length; i++) {
            int asked = req.intParam(names[i], 0);
            if (asked != 0 && asked != have.getIntValue(i)) {
                return false;
            }
        }
        return true;
    }

    /** A filter code of 0 (or none) takes every value. */
    static boolean any(StandInServer.Request req, String name, int value) {
        int asked = req.intParam(name, 0);
        return asked == 0 || asked == value;
    }

    static JSONArray cart(Bank bank, StandInServer.Request req) {
        JSONObject carts = StandInServer.store.getJSONObject("bankCarts");
        if (!carts.containsKey(bank.name)) {
            carts.put(bank.name, new JSONObject());
        }
        JSONObject ofBank = carts.getJSONObject(bank.name);
        String key = String.valueOf(PaperRoutes.teacherId(req));
        if (!ofBank.containsKey(key)) {
            ofBank.put(key, new JSONArray());
        }
        return ofBank.getJSONArray(key);
    }

    static JSONObject question(Bank bank, String id) {
        for (Object o : bank.questions()) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new StandInServer.Refused("试题不存在");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    static StandInServer.Page page(String title, String body) {
        return new StandInServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body>"
                + "<h3>" + title + "</h3>" + body + "</body></html>");
    }

    /** One question's block; the buttons call the app's bridge with the question's id. */
    static String block(JSONObject q, String... buttons) {
        StringBuilder b = new StringBuilder("<div class=\"question\" data-id=\"" + esc(q.getString("id")) + "\"><p>"
                + esc(q.getString("content")) + "</p>");
        for (String button : buttons) {
            b.append(button.replace("ID", esc(q.getString("id"))));
        }
        return b.append("</div>").toString();
    }

    static final String ADD = "<button onclick=\"android.addQuestion('ID')\">加入试题篮</button>";
    static final String DETAIL = "<button onclick=\"android.startQuestionDetail('ID')\">详情</button>";

    static void register(final Bank bank, String apiPrefix) {
        String X = StandInServer.XXJZ;
        String P = "PAGE";
        StandInServer.route(X, apiPrefix + "/AddQuestionCart", req -> {
            JSONObject q = question(bank, req.param("questionId"));
            JSONArray cart = cart(bank, req);
            if (cart.contains(q.getString("id"))) {
                throw new StandInServer.Refused("试题已在试题篮中");
            }
            cart.add(q.getString("id"));
            return String.valueOf(cart.size());
        });
        // typed as a subject list by the app, which reads only the flag and message
        StandInServer.route(X, apiPrefix + "/ClearQuestionCart", req -> {
            cart(bank, req).clear();
            return new JSONArray();
        });
        StandInServer.route(P, "/" + bank.name + "/question", req -> {
            StringBuilder body = new StringBuilder("<button onclick=\"android.startCart()\">试题篮</button>");
            int n = 0;
            for (Object o : bank.questions()) {
                if (bank.asked((JSONObject) o, req)) {
                    body.append(block((JSONObject) o, ADD, DETAIL));
                    n++;
                }
            }
            return page("试题", n == 0 ? "<p>没有符合条件的试题</p>" : body.toString());
        });
        StandInServer.route(P, "/" + bank.name + "/questiondetail", req -> {
            JSONObject q = question(bank, req.param("questionId"));
            return page("试题详情", block(q, ADD) + "<p>答案：" + esc(q.getString("answer")) + "</p><p>解析："
                    + esc(q.getString("analysis")) + "</p>");
        });
        StandInServer.route(P, "/" + bank.name + "/relativequestion", req -> {
            JSONObject to = question(bank, req.param("questionId"));
            StringBuilder body = new StringBuilder();
            for (Object o : bank.questions()) {
                if (o != to && bank.related((JSONObject) o, to)) {
                    body.append(block((JSONObject) o, DETAIL));
                }
            }
            return page("相关试题", body.length() == 0 ? "<p>没有相关试题</p>" : body.toString());
        });
        // the cart; 组卷 saves it as a paper and opens the editor on it
        StandInServer.route(P, "/" + bank.name + "/questioncart", req -> {
            StringBuilder body = new StringBuilder("<button onclick=\"android.startQuestion()\">继续选题</button>");
            JSONArray cart = cart(bank, req);
            for (Object id : cart) {
                body.append(block(question(bank, (String) id), DETAIL));
            }
            if (cart.isEmpty()) {
                body.append("<p>试题篮是空的</p>");
            } else {
                body.append("<button onclick=\"var x=new XMLHttpRequest();x.open('POST','savepaper',false);x.send();"
                        + "var r=JSON.parse(x.responseText);if(r.succed){android.startPaperEdit(r.d)}else{android.alert(r.m)}\">组卷</button>");
            }
            return page("试题篮（" + cart.size() + "）", body.toString());
        });
        StandInServer.route(P, "/" + bank.name + "/savepaper", req -> {
            JSONArray cart = cart(bank, req);
            if (cart.isEmpty()) {
                throw new StandInServer.Refused("试题篮是空的");
            }
            JSONArray questions = new JSONArray();
            for (Object id : cart) {
                JSONObject q = question(bank, (String) id);
                JSONObject item = new JSONObject(true);
                int kind = bank.kind(q);
                item.put("number", 1);
                item.put("type", kind);
                item.put("itemCount", kind == 1 ? 4 : 1);
                item.put("score", 5.0);
                item.put("isScore", true);
                item.put("questionContent", "");
                item.put("questionContentFile", "");
                item.put("result", q.getString("answer"));
                item.put("resultFile", "");
                JSONArray items = new JSONArray();
                items.add(item);
                JSONObject question = new JSONObject(true);
                question.put("number", questions.size() + 1);
                question.put("type", kind);
                question.put("itemList", items);
                questions.add(question);
            }
            JSONObject p = PaperRoutes.draft(req);
            p.put("name", "试题篮组卷");
            p.put("description", "");
            p.put("subjectCode", req.teacher.getString("subject_code"));
            p.put("subName", req.teacher.getString("subject_name"));
            for (Object f : PaperRoutes.folders()) {
                if (((JSONObject) f).getIntValue("teacherId") == PaperRoutes.teacherId(req) && !p.containsKey("folderId")) {
                    p.put("folderId", ((JSONObject) f).getIntValue("id"));
                }
            }
            PaperRoutes.card(p, questions, true);
            cart.clear();
            return p.getIntValue("id");
        });
    }

    static void register() {
        register(TIKU, "/TiKu");
        register(JYW, "/Jyw");
        String X = StandInServer.XXJZ;
        StandInServer.route(X, "/Tiku/Subject", req -> TIKU.data().getJSONArray("phases"));
        StandInServer.route(X, "/TiKu/GradeWithEdition", req -> TIKU.data().getJSONArray("grades"));
        StandInServer.route(X, "/TiKu/QuestionType", req -> TIKU.data().getJSONArray("questionTypes"));
        StandInServer.route(X, "/TiKu/Points", req -> TIKU.data().getJSONArray("points"));
        // the chapters of the chosen grade and edition, or of the first ones
        StandInServer.route(X, "/TiKu/Chapter", req -> {
            JSONObject grade = TIKU.data().getJSONArray("grades").getJSONObject(0);
            for (Object o : TIKU.data().getJSONArray("grades")) {
                if (((JSONObject) o).getIntValue("id") == req.intParam("gradeId", 0)) {
                    grade = (JSONObject) o;
                }
            }
            JSONObject edition = grade.getJSONArray("editionList").getJSONObject(0);
            for (Object o : grade.getJSONArray("editionList")) {
                if (((JSONObject) o).getIntValue("id") == req.intParam("editionId", 0)) {
                    edition = (JSONObject) o;
                }
            }
            JSONObject book = new JSONObject(true);
            book.put("grade", grade);
            book.put("edition", edition);
            JSONArray chapters = TIKU.data().getJSONObject("chapters").getJSONArray(grade.getString("id") + "-" + edition.getString("id"));
            book.put("chapterList", chapters == null ? new JSONArray() : chapters);
            return book;
        });
        StandInServer.route(X, "/Jyw/Subject", req -> JYW.data().getJSONArray("subjects"));
        StandInServer.route(X, "/Jyw/edition", req -> {
            JSONArray editions = JYW.data().getJSONObject("editions").getJSONArray(req.param("subject"));
            return editions == null ? new JSONArray() : editions;
        });
        StandInServer.route(X, "/Jyw/point", req -> {
            JSONArray points = JYW.data().getJSONObject("points").getJSONArray(req.param("subject"));
            return points == null ? new JSONArray() : points;
        });
        // the chosen book's chapters, or the subject's first book's
        StandInServer.route(X, "/Jyw/node", req -> {
            JSONArray editions = JYW.data().getJSONObject("editions").getJSONArray(req.param("subject"));
            if (editions == null || editions.isEmpty()) {
                throw new StandInServer.Refused("暂无教材");
            }
            JSONObject book = editions.getJSONObject(0).getJSONArray("bookList").getJSONObject(0);
            for (Object e : editions) {
                for (Object b : ((JSONObject) e).getJSONArray("bookList")) {
                    if (((JSONObject) b).getString("id").equals(req.param("bookId"))) {
                        book = (JSONObject) b;
                    }
                }
            }
            JSONObject d = new JSONObject(true);
            d.putAll(book);
            JSONArray chapters = JYW.data().getJSONObject("chapters").getJSONArray(book.getString("id"));
            d.put("chapterList", chapters == null ? new JSONArray() : chapters);
            return d;
        });
    }
}
