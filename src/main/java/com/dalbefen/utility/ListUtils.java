/*
 * Varargs and mapping helpers for lists. listOf and asList give fixed-size lists backed by the
 * argument array, so add or remove throws, while toMutableList copies the items into a resizable
 * ArrayList. mapToGroups yields one mapped element per input item, in input order.
 */
package com.dalbefen.utility;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ListUtils {
	@SafeVarargs
	public static <T> List<T> listOf(T... items) {
		return Arrays.asList(items);
	}

	@SafeVarargs
	public static <T> List<T> asList(T... items) {
		return Arrays.asList(items);
	}

	@SafeVarargs
	public static <T> List<T> toMutableList(T... items) {
		return new ArrayList<>(Arrays.asList(items));
	}

	/**
	 * One group per item, in the items' order.
	 */
	public static <T, R> List<R> mapToGroups(List<T> items, Function<? super T, ? extends R> toGroup) {
		return Stream.of(items).<R>map(toGroup).toList();
	}
}
