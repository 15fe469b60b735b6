/*
 * Wrapper that Simple XML fills from the mobile release list reply. The namespace annotation binds
 * it to the service's namespace, and the inline list gathers each MobileAppReleases child.
 */
package com.renlalix.cmslibrary.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;

@Namespace(reference = "http://tempuri.org/")
public class ArrayOfMobileAppReleases {

	@ElementList(required = false, name = "MobileAppReleases", inline = true)
	private List<MobileAppReleases> MobileAppReleases;

	/**
	 * This is null when the reply had no release elements, because required=false leaves the field
	 * unset.
	 */
	public List<MobileAppReleases> getMobileAppReleases() {
		return MobileAppReleases;
	}

	public void setMobileAppReleases(List<MobileAppReleases> MobileAppReleases) {
		this.MobileAppReleases = MobileAppReleases;
	}

	@Override
	public String toString() {
		return "ClassPojo [MobileAppReleases = " + MobileAppReleases + "]";
	}
}
