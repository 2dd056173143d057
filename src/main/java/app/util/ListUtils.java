package app.util;

import android.text.TextUtils;

import java.util.List;

public class ListUtils {

	/**
	 * 判断字符串是否存在List中
	 * @param value 字符串
	 * @param list 列表
	 * @return true:存在
	 *         false:不存在
     */
	public static boolean containsString(String value, List<String> list) {
		// An empty value never matches, even if the list holds "". Null elements are skipped by
		// equals.
		if(TextUtils.isEmpty(value) || list == null || list.isEmpty()) return false;

		for(String s : list) {
			if(value.equals(s)) return true;
		}

		return false;
	}

}
