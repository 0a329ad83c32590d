/*
 * Keeps a process-wide record of open activities in a Stack whose last element is the top, reached
 * through a lazily created singleton. Callers push each activity as it opens, and the finish
 * methods call Activity.finish() on entries. finishActivity, closeActivity, finishActivitiesOf and
 * finishToActivity remove each entry they finish, finishAllActivities clears the whole stack
 * afterwards, and finishCurrentActivity leaves its entry in place.
 */
package com.gartero.chat.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * <p>
 * 用Activity堆栈来管理多个Activity实例，以方便Activity实例的生命周期管理
 */
public class ActivityStack {
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a half-built instance;
	 * only the first caller past both null checks constructs it.
	 */
	public static volatile ActivityStack instance;

	public static ActivityStack getInstance() {
		if (instance == null) {
			synchronized (ActivityStack.class) {
				if (instance == null) {
					instance = new ActivityStack();
				}
			}
		}
		return instance;
	}

	public Stack<Activity> activities = new Stack<>();

	/**
	 * 重启应用程序
	 * 
	 * @param context
	 * @param killProcess
	 *            为false时退出进程
	 */
	public void restartApp(Context context, Boolean killProcess) {
		try {
			finishAllActivities();
			// Any exception here is swallowed, and the finally block still runs; a null
			// killProcess throws NullPointerException there when it is unboxed.
			ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			mgr.restartPackage(context.getPackageName());
		} catch (Exception e) {
		} finally {
			if (!killProcess) {
				System.exit(0);
			}
		}
	}

	/**
	 * 关闭指定的Activity
	 * 
	 * @param activity
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 把Activity放入栈顶
	 * 
	 * @param activity
	 */
	public void pushActivity(Activity activity) {
		// Stack extends Vector, so add appends at the end, which lastElement and peek treat as the
		// top.
		activities.add(activity);
	}

	/**
	 * 获得最顶端的Activity，栈为空时返回null
	 */
	public Activity getCurrentActivity() {
		try {
			// lastElement throws NoSuchElementException on an empty stack, which is caught to give
			// null.
			return activities.lastElement();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 关闭最顶端的Activity
	 */
	public void finishCurrentActivity() {
		// Throws NoSuchElementException when the stack is empty, and the finished activity stays
		// in activities.
		Activity activity = activities.lastElement();
		activity.finish();
	}

	/**
	 * 关闭指定的Activity
	 * 
	 * @param activity
	 */
	public void closeActivity(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 关闭指定类型的Activity
	 * 
	 * @param cls
	 */
	public void finishActivitiesOf(Class<?> cls) {
		try {
			// Loops over a copy because finishActivity removes from activities, which would
			// otherwise break the iteration; only an exact class match counts, not subclasses.
			for (Activity activity : new ArrayList<>(activities)) {
				if (activity.getClass().equals(cls)) {
					finishActivity(activity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清空Activity栈
	 */
	public void finishAllActivities() {
		if (null == activities) {
			return;
		}
		for (int i = 0; i < activities.size(); i++) {
			if (null != activities.get(i)) {
				activities.get(i).finish();
			}
		}
		activities.clear();
	}

	/**
	 * 获得Activity栈
	 */
	public Stack<Activity> getActivities() {
		return this.activities;
	}

	/**
	 * 判断栈顶的Activity是否为指定类型
	 */
	public boolean hasActivity(Class<?> cls) {
		if (this.activities != null) {
			int size = this.activities.size();
			for (int i = 0; i < size; i++) {
				// Only the top element is compared, so the result is true only when the top's
				// exact class is cls, and false on an empty stack.
				if (cls == this.activities.peek().getClass()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 获得栈中倒数第二个Activity，栈中不超过两个时返回null
	 */
	public Activity getPreviousActivity() {
		// Needs at least three entries: with [A, B, C] it returns B at index 1, and with two
		// entries it returns null.
		if (activities.size() > 2) {
			return activities.get(activities.size() - 2);
		}
		return null;
	}

	/**
	 * 依次关闭栈顶的Activity，直到栈顶为指定类型或栈为空
	 * 
	 * @param cls
	 */
	public void finishToActivity(Class<?> cls) {
		while (activities.size() != 0) {
			if (activities.peek().getClass() == cls) {
				break;
			}
			// finishActivity removes the top, so the loop shrinks; with [A, B, C] and cls A it
			// finishes C, then B, and stops with A on top.
			finishActivity(activities.peek());
		}
	}

}
