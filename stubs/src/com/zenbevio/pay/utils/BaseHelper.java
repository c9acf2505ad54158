// Stand-in for the LL secure-pay SDK's BaseHelper (payment = billing, not rebuilt): turns an order
// object into JSON.
package com.zenbevio.pay.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

public class BaseHelper {

	/** 对象的非静态字段（值不为 null 的）按字段名写成 JSON 文本 */
	public static String toJSONString(Object obj) {
		JSONObject json = new JSONObject();
		for (Field field : obj.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				field.setAccessible(true);
				Object value = field.get(obj);
				if (value != null) {
					json.put(field.getName(), value);
				}
			} catch (Exception e) {
			}
		}
		return json.toString();
	}
}
