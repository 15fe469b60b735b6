/*
 * Wrapper that Simple XML fills from the getAllNews reply, gathering News child elements inline
 * under the namespaced root.
 */
package com.renlalix.cmslibrary.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;

@Namespace(reference = "http://tempuri.org/")
public class ArrayOfNews {

	@ElementList(required = false, name = "News", inline = true)
	private List<News> News;

	public List<News> getNews() {
		// When no News elements were read, a new empty list is returned and is not stored, so
		// adding to it changes nothing here.
		if (News == null)
			return new ArrayList<News>();
		return News;
	}

	public void setNews(List<News> news) {
		this.News = news;
	}

}
