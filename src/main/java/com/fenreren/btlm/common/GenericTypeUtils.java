package com.fenreren.btlm.common;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type arguments that a class gives its generic superclass.
 */
public final class GenericTypeUtils {

	private GenericTypeUtils() {
	}

	/**
	 * The class bound to the given type parameter by the nearest parameterized superclass.
	 */
	public static Class<?> getTypeArgument(Class<?> type, int index) {
		Type superType = type.getGenericSuperclass();
		while (!(superType instanceof ParameterizedType)) {
			superType = ((Class<?>) superType).getGenericSuperclass();
		}
		Type argument = ((ParameterizedType) superType).getActualTypeArguments()[index];
		return argument instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) argument).getRawType()
				: (Class<?>) argument;
	}
}
