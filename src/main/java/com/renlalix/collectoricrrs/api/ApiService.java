package com.renlalix.collectoricrrs.api;

import com.renlalix.collectoricrrs.model.ComplaintDetailsResponse;
import com.renlalix.collectoricrrs.model.ComplaintsGroup;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;
import com.renlalix.collectoricrrs.model.MyTeamComplaint;
import com.renlalix.collectoricrrs.model.ProfileDetails;
import com.renlalix.collectoricrrs.model.RemarksResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * The complaint web service (RestApi.BASE_ROOT_URL). Each path is the service's method name, relative
 * to BASE_ROOT_URL. A null query or form value is left out of the request by Retrofit.
 */
public interface ApiService {

    /** Sign-in. ResponseCode "200" means success; anything else carries the reason in ResponseMessage. */
    @GET("login")
    Call<ProfileDetails> login(@Query("UserName") String userName, @Query("Password") String password);

    /** Rows "ThisWeek", "MyComplaints" and "Total" (ComplaintStatus), each with TotalCount,
     *  ClosedCount, PendingCount, ReOpenCount and Unattended (escalated), all as strings. */
    @GET("getDashboardComplaintsCount")
    Call<List<Map<String, String>>> getDashboardComplaintsCount(@Query("UserAccountID") String userAccountId,
                                                                @Query("Role") String role,
                                                                @Query("DepartmentID") String departmentId,
                                                                @Query("OfficerID") String officerId);

    /** Keys AssignedCount and EscalatedCount. */
    @GET("getEscalatedCount")
    Call<Map<String, String>> getEscalatedCount(@Query("OfficerID") String officerId);

    @GET("getDashboardEscalationComplaints")
    Call<List<ComplaintsListBean>> getDashboardEscalationComplaints(@Query("OfficerID") String officerId);

    @GET("getCriticalComplaints")
    Call<List<ComplaintsListBean>> getCriticalComplaints(@Query("Role") String role, @Query("OfficerID") String officerId);

    /** One row per officer reporting to this one; days "0" counts every complaint, N > 0 the last N days. */
    @GET("getDashboardMyTeamComplaints")
    Call<List<MyTeamComplaint>> getDashboardMyTeamComplaints(@Query("UserAccountID") String userAccountId,
                                                             @Query("Role") String role,
                                                             @Query("OfficerID") String officerId,
                                                             @Query("DepartmentID") String departmentId,
                                                             @Query("DesignationID") String designationId,
                                                             @Query("Days") String days);

    /** ctype: WeekTotal, my_complaints or AllTotal. */
    @GET("getComplaintsList")
    Call<List<ComplaintsListBean>> getComplaintsList(@Query("ctype") String ctype,
                                                     @Query("deptId") String deptId,
                                                     @Query("Role") String role,
                                                     @Query("OfficerID") String officerId);

    /** Department rows with total / pending / closed counts. */
    @GET("getDepartmentWiseComplaints")
    Call<List<ComplaintsGroup>> getDepartmentWiseComplaints(@Query("Role") String role, @Query("OfficerID") String officerId);

    /** A one-element list, empty when the id is unknown. */
    @GET("getComplaintByID")
    Call<List<ComplaintsListBean>> getComplaintByID(@Query("ComplaintID") String complaintId);

    @GET("getComplaintLifeCycle")
    Call<ComplaintDetailsResponse> getComplaintLifeCycle(@Query("ComplaintID") String complaintId,
                                                         @Query("CategoryID") String categoryId,
                                                         @Query("ReferenceNo") String referenceNo,
                                                         @Query("LevelID") String levelId,
                                                         @Query("MandalID") String mandalId);

    @GET("getRemarksByComplaintID")
    Call<List<RemarksResponse>> getRemarksByComplaintID(@Query("ComplaintID") String complaintId);

    /** actionType: Pending, Closed, ReOpen or BUZZ. The answer's LifecycleID names the new remark. */
    @FormUrlEncoded
    @POST("updateStatus")
    Call<ComplaintDetailsResponse> updateStatus(@Field("ComplaintID") String complaintId,
                                                @Field("ActionType") String actionType,
                                                @Field("UserAccountID") String userAccountId,
                                                @Field("RespondingOfficer") String respondingOfficer,
                                                @Field("Remarks") String remarks,
                                                @Field("LifeCycle") String lifeCycleJson);

    /** Multipart upload of one file under a remark (LifecycleID among the text parts). Answer key "d": the file's path. */
    @Multipart
    @POST("saveAttachmentsPost")
    Call<Map<String, String>> saveAttachmentsPost(@Part MultipartBody.Part file,
                                                  @PartMap Map<String, RequestBody> data);

    /** JSON body {"attachedJson": "{ImageContent (base64), ImageName, ComplaintID, LifecycleID, Extension}"}. */
    @POST("saveAttachments")
    Call<Map<String, String>> saveAttachments(@Body Map<String, Object> data);

    /** JSON body {"objUserProfile": "{ImageContent (base64), UserAccountID}"}. Answer key "d": the new picture's path. */
    @POST("updateProfile")
    Call<Map<String, String>> updateProfile(@Body Map<String, Object> data);

    @FormUrlEncoded
    @POST("removePhoto")
    Call<ResponseBody> removePhoto(@Field("UserAccountID") String userAccountId);

    /** Complaints within distanceKm of the point, nearest first. */
    @GET("getNearestComplaints")
    Call<List<ComplaintsListBean>> getNearestComplaints(@Query("Distance") String distanceKm,
                                                        @Query("Latitude") String latitude,
                                                        @Query("Longitude") String longitude);
}
