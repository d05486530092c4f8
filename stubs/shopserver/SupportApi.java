package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the app's shop server, which can't be had here: settings and support —
 * the feedback users send, kept per user, oldest first. A message is 1 to 200 characters (the
 * screen counts up to 200) after trimming.
 */
public class SupportApi {

    private static final int MAX_LENGTH = 200;

    private static final Map<ShopState.User, List<String>> FEEDBACK = Collections.synchronizedMap(new WeakHashMap<>());

    public static void register(ShopServer server) {

        // FeedBackPresent.getFeedBack {uid, token, content} -> FeedBackModel
        server.route("/v2/auth/Usercenter/feedback", req -> {
            ShopState.User u = req.requireUser();
            String content = req.param("content", "").trim();
            if (content.isEmpty()) {
                throw ShopError.refuse("反馈内容不能为空");
            }
            if (content.codePointCount(0, content.length()) > MAX_LENGTH) {
                throw ShopError.refuse("反馈内容不能超过" + MAX_LENGTH + "字");
            }
            List<String> list = FEEDBACK.computeIfAbsent(u, k -> new ArrayList<>());
            list.add(content);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", list.size());
            out.put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return Reply.ok(out, "提交成功");
        });
    }

    /** The feedback the user sent, oldest first. */
    public static List<String> feedback(ShopState.User u) {
        List<String> list = FEEDBACK.get(u);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }
}
