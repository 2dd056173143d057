/*
 * Turns the semicolon-separated "name" field of a JSON object into a list of ActionInfo entries.
 * Each entry holds the raw item text, its a_2 value and the arguments found between its
 * parentheses. parseList drives splitItems and parseArgs. applyTid reads an entry's arguments and,
 * when the first one is "tid" and exactly three are present, saves the other two through
 * TidStorage.
 */
package app.action;

import android.text.TextUtils;

import appcontext.GlobalContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tid.TidStorage;

public class ActionInfo {

    public String name;
    public com.alipay.sdk.m.r.a_2 action;
    public String[] args;

    public ActionInfo(String name, com.alipay.sdk.m.r.a_2 action) {
        this.name = name;
        this.action = action;
    }

    public static List<ActionInfo> parseList(JSONObject jsonObject) {
        List<ActionInfo> result = new ArrayList<>();
        if (jsonObject == null) {
            return result;
        }

        // A missing "name" gives "", which splitItems turns into null, so an empty list is
        // returned.
        String actionName = jsonObject.optString("name", "");

        String[] actions = splitItems(actionName);
        if (actions == null) {
            return result;
        }

        for (int index = 0 ; index < actions.length ; index++) {

            com.alipay.sdk.m.r.a_2 action = com.alipay.sdk.m.r.a_2.a(actions[index]);
            // Items whose lookup gives a_2.None are dropped, so the list can be shorter than the
            // number of items. args stays null for an item without a matching pair of parentheses.
            if (action != com.alipay.sdk.m.r.a_2.None) {
                ActionInfo info = new ActionInfo(actions[index], action);
                info.args = parseArgs(actions[index]);
                result.add(info);
            }
        }

        return result;
    }

    public static void applyTid (ActionInfo info) {
        String[] args = info.getArgs();
        // Only the three-argument form is handled. For example, "x('tid','a','b')" gives args
        // {"tid","a","b"}, and "a" and "b" are passed to save; an empty second or third argument
        // skips the save.
        if (args.length != 3) {
            return;
        }
        if (TextUtils.equals("tid", args[0])) {
            TidStorage context = TidStorage.getInstance(GlobalContext.getInstance().getContext());
            if (!TextUtils.isEmpty(args[1]) && !TextUtils.isEmpty(args[2])) {
                context.save(args[1], args[2]);
            }
        }
    }

    public static String[] splitItems(String itemsStr) {
        String[] items = null;
        if (!TextUtils.isEmpty(itemsStr)) {
            items = itemsStr.split(";");
        }
        return items;
    }

    public static String[] parseArgs(String actionString) {
        List<String> args = new ArrayList<>();
        int leftIndex = actionString.indexOf('(');
        int rightIndex = actionString.lastIndexOf(')');
        // Uses the text between the first '(' and the last ')'. A missing bracket, or a ')' that
        // comes before '(', returns null rather than an empty array.
        if (leftIndex != -1 && rightIndex != -1) {
            if (rightIndex > leftIndex) {
                String argsString = actionString.substring(leftIndex + 1, rightIndex);
                // Splits on quote, comma, quote with optional spaces, then strips the leftover
                // quotes. For example, "'a' , 'b'" splits into "'a" and "b'" and ends as
                // {"a","b"}. "()" yields a single empty string, and limit -1 keeps trailing empty
                // pieces.
                String[] argsArray = argsString.split("' *, *'", -1);
                for (String arg : argsArray) {
                    arg = arg.trim();
                    arg = arg.replaceAll("'", "");
                    arg = arg.replaceAll("\"", "");
                    args.add(arg);
                }
                return args.toArray(new String[0]);
            }
        }
        return null;
    }

    public com.alipay.sdk.m.r.a_2 getAction() {
        return action;
    }

    public String[] getArgs() {
        return args;
    }
}
