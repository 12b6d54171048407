/*
 * Stand-in of the school's XXJZ service for the Jyw question bank: its subjects (names begin with
 * the school level), the editions with their books, a book's chapter tree, a subject's knowledge
 * points, and the question page of the Jyw screens (the questions of a chapter or point with the
 * category, difficulty, class and source filters); through QuestionBank the teacher's question cart
 * and the pages of a question's detail, its related questions (same subject and point) and the
 * cart. Store keys: jywSubjects, jywBooks (by subject, with chapters), jywPoints (by subject code),
 * jywQuestions, jywCart.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class JywRoutes {
    static final QuestionBank BANK = new QuestionBank("jyw");

    static List<JSONObject> books(String subject) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : StandInServer.store.getJSONArray("jywBooks")) {
            if (((JSONObject) o).getString("subject").equals(subject)) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    static JSONObject book(String subject, String id) {
        for (JSONObject b : books(subject)) {
            if (b.getString("id").equals(id)) {
                return b;
            }
        }
        return null;
    }

    static JSONArray points(String subject) {
        JSONArray list = StandInServer.store.getJSONObject("jywPoints").getJSONArray(subject);
        return list == null ? new JSONArray() : list;
    }

    /** The keys (ids of chapters, numbers of points) of the node whose key is value and of all below it. */
    static Set<String> below(JSONArray nodes, String key, String value, boolean inside, Set<String> into) {
        if (nodes != null) {
            for (Object o : nodes) {
                JSONObject node = (JSONObject) o;
                boolean in = inside || node.getString(key).equals(value);
                if (in) {
                    into.add(node.getString(key));
                }
                below(node.getJSONArray("children"), key, value, in, into);
            }
        }
        return into;
    }

    /** "0" (全部) lets every value through. */
    static boolean matches(String wanted, String value) {
        return wanted == null || wanted.equals("0") || wanted.equals(value);
    }

    static void register() {
        String X = StandInServer.XXJZ;
        StandInServer.route(X, "/Jyw/Subject", req -> StandInServer.store.getJSONArray("jywSubjects"));
        // a subject's books, under their editions in the order first met
        StandInServer.route(X, "/Jyw/edition", req -> {
            Map<String, JSONObject> editions = new LinkedHashMap<>();
            for (JSONObject b : books(req.param("subject"))) {
                JSONObject e = editions.get(b.getString("editionName"));
                if (e == null) {
                    e = new JSONObject(true);
                    e.put("name", b.getString("editionName"));
                    e.put("bookList", new JSONArray());
                    editions.put(b.getString("editionName"), e);
                }
                JSONObject book = new JSONObject(true);
                for (String k : new String[]{"id", "name", "editionName"}) {
                    book.put(k, b.get(k));
                }
                e.getJSONArray("bookList").add(book);
            }
            return new ArrayList<>(editions.values());
        });
        // the chosen book with its chapters, or the subject's first book before a choice (or after
        // a change of subject, when the chosen book is another subject's)
        StandInServer.route(X, "/Jyw/node", req -> {
            String subject = req.param("subject");
            List<JSONObject> books = books(subject);
            JSONObject b = book(subject, req.param("bookId"));
            if (b == null && books.isEmpty()) {
                throw new StandInServer.Refused("该学科暂无教材");
            }
            b = b == null ? books.get(0) : b;
            JSONObject book = new JSONObject(true);
            for (String k : new String[]{"id", "name", "editionName", "chapterList"}) {
                book.put(k, b.get(k));
            }
            return book;
        });
        StandInServer.route(X, "/Jyw/point", req -> points(req.param("subject")));
        BANK.register("/Jyw", "subject", "pointNo");
        // flag 0: a chapter of a book and the chapters below it; flag 1: a point and the points below it
        StandInServer.route("PAGE", "/jyw/question", req -> {
            String subject = req.param("subject");
            Set<String> scope;
            if (req.intParam("flag", 0) == 0) {
                JSONObject b = book(subject, req.param("bookId"));
                scope = b == null ? new HashSet<>()
                        : below(b.getJSONArray("chapterList"), "id", req.param("chapterId"), false, new HashSet<>());
            } else {
                scope = below(points(subject), "no", req.param("pointNo"), false, new HashSet<>());
            }
            int fg = req.intParam("fg", 0);
            List<JSONObject> list = new ArrayList<>();
            for (Object o : BANK.questions()) {
                JSONObject q = (JSONObject) o;
                if (q.getString("subject").equals(subject)
                        && scope.contains(q.getString(req.intParam("flag", 0) == 0 ? "chapterId" : "pointNo"))
                        && matches(req.param("cate"), q.getString("cate"))
                        && matches(req.param("degree"), q.getString("degree"))
                        && (fg == 0 || (q.getIntValue("fg") & fg) != 0)
                        && matches(req.param("source"), q.getString("source"))) {
                    list.add(q);
                }
            }
            return BANK.questionPage(req, list);
        });
    }
}
