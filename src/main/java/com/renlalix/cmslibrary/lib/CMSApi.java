/*
 * Builds a Retrofit client for a CMS web service whose XML replies are turned into model objects
 * through a Simple XML Persister. CMSService declares the endpoints. Methods taking a Callback run
 * asynchronously and deliver their result to it, while methods that return a value block the
 * calling thread until the reply is read. getCMSService builds the service on first use and caches
 * it in an instance field, and later calls on the same object reuse it. The static BASE_URL is
 * read only when the service is built, so it has to be set before the first call.
 */
package com.renlalix.cmslibrary.lib;

import com.renlalix.cmslibrary.model.Applications;
import com.renlalix.cmslibrary.model.ArrayOfMobileAppReleases;
import com.renlalix.cmslibrary.model.ArrayOfNews;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public class CMSApi {
	public static String APP_NAME = "CYC";
	public static String APP_ID = "YOUR_APP_ID";
	public static String BASE_URL = "http://www.cms-host.example";
	private CMSService mCmsService;

	/**
	 * Each method maps to a path on the service, and the annotated parameters become query or form
	 * fields with the given names.
	 */
	public static interface CMSService {
		@GET("/cmsmobile.asmx/getApplicationsOnApplicationID")
		public void getCMSContent(@Query("appid") String appid,
				@Query("updationchecktime") String updationchecktime, Callback<Applications> cb);

		/**
		 * Returns the raw Response, so no converter runs and the caller gets the XML body unparsed
		 * to handle itself.
		 */
		@GET("/cmsmobile.asmx/getApplicationsOnApplicationID")
		public Response getCMSContentSync(@Query("appid") String appid,
				@Query("updationchecktime") String updationchecktime);


		/**
		 * FormUrlEncoded sends the Field values as an application/x-www-form-urlencoded POST body.
		 * The two overloads differ only by the devicetype field and post to different paths.
		 */
		@FormUrlEncoded
		@POST("/cmsmobile.asmx/SaveapplicationInstall")
		public void pushDeviceIdToOmniConnectASync(
				@Field("appname") String appname, @Field("gcmid") String pushid,
				@Field("imeino") String imeino, Callback<Response> cb);

		@FormUrlEncoded
		@POST("/cmsmobile.asmx/SaveapplicationInstall_DeviceType")
		public void pushDeviceIdToOmniConnectASync(
				@Field("appname") String appname, @Field("gcmid") String pushid,
				@Field("imeino") String imeino, @Field("devicetype") String devicetype,Callback<Response> cb);

		@GET("/cmsmobile.asmx/getMobileAppReleases")
		public void getMobileReleasesAsync(@Query("appid") String appid,
				Callback<ArrayOfMobileAppReleases> cb);
		
		@GET("/cmsmobile.asmx/getMobileAppReleases")
		public ArrayOfMobileAppReleases getMobileReleases(@Query("appid") String appid);
		
		@GET("/cmsmobile.asmx/getAllNews")
		public ArrayOfNews getAllNews(@Query("appid") String appid, @Query("lastnewsdatetime") String lastnewsdatetime);
		
		
	}

	public CMSService getCMSService() {
		if (mCmsService != null) {
			return mCmsService;
		} 
		
		// AnnotationStrategy makes the Persister honour converter annotations on model classes,
		// and this Persister is handed to the converter that deserialises every typed response.
		Persister persister = new Persister(new AnnotationStrategy());
		
		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(BASE_URL)
				.setConverter(new SimpleXmlConverter(persister))
				.setLogLevel(RestAdapter.LogLevel.FULL).build();

		mCmsService = restAdapter.create(CMSService.class);
		return mCmsService;
	}

}
