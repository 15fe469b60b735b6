/*
 * Summarises one department's complaint counts, stores them as strings and also exposes them as
 * ints. Groups are ordered alphabetically by department name, ignoring case and surrounding
 * spaces.
 */
package com.renlalix.collectoricrrs.model;

public class ComplaintsGroup implements Comparable<ComplaintsGroup>
{
	private String TotalComplaintsCount;

    public String getTotalComplaintsCount ()
	{
		return TotalComplaintsCount;
	}


	/**
	 * Falls back to 0 for null or for text that is not a plain integer. For example, "12" gives
	 * 12, while "12 " or "3000000000" throw NumberFormatException and give 0. The two methods
	 * below follow the same rule.
	 */
	public int getTotalComplaintsAsInt(){
		if(TotalComplaintsCount == null)
			return 0;
		try{
			return Integer.valueOf(TotalComplaintsCount);
		}catch (NumberFormatException nfe){
			return 0;
		}
	}

	public int getPendingComplaintsAsInt(){
		if(PendingComplaintsCount == null)
			return 0;
		try{
			return Integer.valueOf(PendingComplaintsCount);
		}catch (NumberFormatException nfe){
			return 0;
		}
	}

	public int getClosedComplaintsAsInt(){
		if(ClosedComplaintsCount == null)
			return 0;
		try{
			return Integer.valueOf(ClosedComplaintsCount);
		}catch (NumberFormatException nfe){
			return 0;
		}
	}

	public void setTotalComplaintsCount (String TotalComplaintsCount)
	{
		this.TotalComplaintsCount = TotalComplaintsCount;
	}

	private String PendingComplaintsCount;

	public String getPendingComplaintsCount ()
	{
		return PendingComplaintsCount;
	}

	public void setPendingComplaintsCount (String PendingComplaintsCount)
	{
		this.PendingComplaintsCount = PendingComplaintsCount;
	}

	private String ClosedComplaintsCount;

	public String getClosedComplaintsCount ()
	{
		return ClosedComplaintsCount;
	}

	public void setClosedComplaintsCount (String ClosedComplaintsCount)
	{
		this.ClosedComplaintsCount = ClosedComplaintsCount;
	}

	private String DepartmentName;

	public String getDepartmentName ()
	{
		// Null becomes "", which compareTo relies on, so a missing name sorts before any non-empty
		// one.
		return DepartmentName == null ? "" : DepartmentName;
	}

	public void setDepartmentName (String DepartmentName)
	{
		this.DepartmentName = DepartmentName;
	}

	private String DepartmentID;

	public String getDepartmentID ()
	{
		return DepartmentID;
	}

	public void setDepartmentID (String DepartmentID)
	{
		this.DepartmentID = DepartmentID;
	}

	@Override
	public int compareTo(ComplaintsGroup o) {
		try {
			// Any exception, such as one from a null argument, makes the two groups compare as
			// equal.
			return this.getDepartmentName().toLowerCase().trim().compareTo(o.getDepartmentName().toLowerCase().trim());
		}catch (Exception e){
			return 0;
		}
	}
}
