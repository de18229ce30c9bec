/*
 * List-backed LIFO stack: push appends, pop removes the last element, and pop on an empty stack
 * returns null.
 */
package com.galleto.thien.paint.custom;

import java.util.ArrayList;
import java.util.List;

public class Stack<E>
{
	private final List<E> mInternalList;

	public Stack()
	{
		mInternalList = new ArrayList<>();
	}

	public void clear()
	{
		mInternalList.clear();
	}

	/**
	 * Exposes the live backing list, ordered oldest to newest, which the stroke manager iterates
	 * for replay.
	 */
	List<E> getList()
	{
		return mInternalList;
	}

	public boolean isEmpty()
	{
		return mInternalList.isEmpty();
	}

	E pop()
	{
		return !mInternalList.isEmpty() ? mInternalList.remove(mInternalList.size() - 1) : null;
	}

	void push(E item)
	{
		mInternalList.add(item);
	}

	/**
	 * Behaves the same as clear.
	 */
	void removeAll()
	{
		mInternalList.clear();
	}
}
