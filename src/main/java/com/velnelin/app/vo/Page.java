/*
 * Holds one page of results: its number, how many pages exist and the items on it.
 */
package com.velnelin.app.vo;

import java.util.List;

/**
 * One page of a list; page numbers start at 1.
 */
public class Page<T> {

	private int page;

	/**
	 * With 1-based numbers, page equal to totalPages marks the last page.
	 */
	private int totalPages;

	private List<T> content;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public List<T> getContent() {
		return content;
	}

	public void setContent(List<T> content) {
		this.content = content;
	}

}
