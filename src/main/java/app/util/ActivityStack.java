/*
 * Keeps one shared stack of live activities so callers can push them when created, remove them
 * when destroyed, and finish every activity except one class in a single call. The shared instance
 * is created lazily on the first getInstance call.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
	
    public static ActivityStack instance;
    public Stack<Activity> activities = new Stack<Activity>();
	
    public static ActivityStack getInstance() {
        if (instance == null) {
        	instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 把一个Activity对象入栈
     */
    public void pushActivity(Activity activity){
        activities.add(activity);
    }

    public void removeActivity(Activity activity){
        if(activities == null){
            return;
        }
        activities.remove(activity);
    }

	/**
	 * 除了clazz，余下的activity都进行finish
	 */
	public void finishAllExcept(Class<?> clazz) {
		Activity theActivity = null; //要保留的界面
		// 遍历，处理掉要退出的界面
		for (int i = 0; i < activities.size(); i++) {
			Activity activity = activities.get(i);
			// Matching uses exact class equality, so subclasses of clazz are finished too. If
			// several activities match, only the last one found goes back on the stack.
			if (activity.getClass().equals(clazz)) {
				theActivity = activity;
			}
			else {
				activity.finish();
			}
		}
		activities.clear();
		
		if(theActivity != null){
			activities.push(theActivity);
		}
	}

}
