/*
 * Stand-in login for both services: checks the user name and password against the seeded
 * teachers, starts a session and sets its cookie, and answers the teacher's UserInfo fields.
 */
package standin;

import com.alibaba.fastjson.JSONObject;

class AccountRoutes {
    static class Login implements StandInServer.Route {
        @Override
        public Object handle(StandInServer.Request req) throws Exception {
            for (Object o : StandInServer.store.getJSONArray("teachers")) {
                JSONObject teacher = (JSONObject) o;
                if (teacher.getString("username").equals(req.param("username"))) {
                    if (!teacher.getString("password").equals(req.param("password"))) {
                        break;
                    }
                    req.setCookie(StandInServer.login(req.service, teacher));
                    JSONObject user = new JSONObject(true);
                    user.put("id", teacher.get("id"));
                    user.put("user_name", teacher.get("user_name"));
                    user.put("grade_code", teacher.get("grade_code"));
                    user.put("subject_code", teacher.get("subject_code"));
                    user.put("subject_name", teacher.get("subject_name"));
                    return user;
                }
            }
            throw new StandInServer.Refused("用户名或密码错误");
        }
    }

    static void register() {
        StandInServer.route(StandInServer.XXY, "/account/login", new Login());
        StandInServer.route(StandInServer.XXJZ, "/account/login", new Login());
    }
}
