package com.taltelin.mobile.pharmacy.service.ws;

import com.taltelin.mobile.pharmacy.addprescription.contract.AddPrescriptionRequest;
import com.taltelin.mobile.pharmacy.domain.addprescription.AddRxResponse;
import com.taltelin.mobile.pharmacy.domain.authentication.AnswerValidationRequest;
import com.taltelin.mobile.pharmacy.domain.authentication.AnswerValidationResponse;
import com.taltelin.mobile.pharmacy.domain.authentication.AuthenticationResponse;
import com.taltelin.mobile.pharmacy.domain.authentication.SecurityQuestion;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryRequest;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillQueryResponse;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillSubmitRequest;
import com.taltelin.mobile.pharmacy.domain.easyfill.EasyFillSubmitResponse;
import com.taltelin.mobile.pharmacy.domain.notification.NotificationsResponse;
import com.taltelin.mobile.pharmacy.domain.patient.NotificationSettings;
import com.taltelin.mobile.pharmacy.domain.patient.PatientProfile;
import com.taltelin.mobile.pharmacy.domain.patient.UpdatePatientProfileResponse;
import com.taltelin.mobile.pharmacy.domain.patient.UpdatedPatientProfileRequest;
import com.taltelin.mobile.pharmacy.domain.prescription.NewOrTransferPrescriptionResponse;
import com.taltelin.mobile.pharmacy.domain.prescription.NewPrescriptionTransaction;
import com.taltelin.mobile.pharmacy.domain.prescription.TransferPrescriptionTransaction;
import com.taltelin.mobile.pharmacy.domain.prescriptiondetail.PrescriptionDetailResponse;
import com.taltelin.mobile.pharmacy.domain.prescriptionhistory.NewPrescriptionHistoryResponse;
import com.taltelin.mobile.pharmacy.domain.refills.PrescriptionRefill;
import com.taltelin.mobile.pharmacy.domain.refills.RefillCartItem;
import com.taltelin.mobile.pharmacy.domain.refills.RefillablePrescriptionsRequest;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsFromListGroup;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsOrderSummaryResponse;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsSubmitOrderPrescriptionRequest;
import com.taltelin.mobile.pharmacy.domain.refills.RefillsSubmitOrderStatusSummaryResponse;
import com.taltelin.mobile.pharmacy.domain.refills.ShippingMethod;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillEnrollRequest;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsEnrollResponse;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsInfoResponse;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsProgramEnrollmentRequest;
import com.taltelin.mobile.pharmacy.domain.refillsauto.AutoRefillsProgramEnrollmentResponse;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.RecentStores;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTime;
import com.taltelin.mobile.pharmacy.domain.storepharmacy.StorePromiseTimes;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The pharmacy web services (Retrofit), relative to the pharmacy base URL of PharmacyModule. The
 * pharmacy session and machine token go in the headers PharmacyHeaderInterceptor adds.
 */
public interface PharmacyApi {

    // Security: session token, security questions and their answers

    @POST("mobilepharmacy/security/signin")
    Call<AuthenticationResponse> getSessionToken(@Header("Authorization") String authorization);

    @GET("mobilepharmacy/security/questions")
    Call<List<SecurityQuestion>> getSecurityQuestions();

    @POST("mobilepharmacy/security/validate")
    Call<AnswerValidationResponse> validateAnswer(@Body AnswerValidationRequest answerValidationRequest);

    // Patient profiles

    @GET("mobilepharmacy/patients")
    Call<List<PatientProfile>> getPatientProfiles();

    @PUT("mobilepharmacy/patients")
    Call<UpdatePatientProfileResponse> updatePatientProfile(@Body UpdatedPatientProfileRequest request);

    @PUT("mobilepharmacy/patients/{id}/address")
    Call<Void> updatePatientProfileAddress(@Path("id") String id, @Body RequestBody address);

    @PUT("mobilepharmacy/patients/notifications/settings")
    Call<Void> savePatientNotificationSettings(@Body NotificationSettings notificationSettings);

    @GET("mobilepharmacy/patients/notifications")
    Call<NotificationsResponse> getPatientNotifications();

    @GET("mobilepharmacy/patients/{patientId}/stores/recent")
    Call<RecentStores> getRecentStores(@Path("patientId") String patientId);

    // Prescriptions

    @GET("mobilepharmacy/patients/{patientId}/transactions")
    Call<NewPrescriptionHistoryResponse> getTransactionHistory(@Path("patientId") String patientId);

    @GET("mobilepharmacy/facilities/{facilityId}/prescriptions/{rxGuid}")
    Call<PrescriptionDetailResponse> getPrescriptionDetails(@Path("facilityId") String facilityId,
            @Path("rxGuid") String rxGuid);

    @POST("mobilepharmacy/anonymous/prescriptions/new")
    Call<NewOrTransferPrescriptionResponse> submitAnonymous(@Body NewPrescriptionTransaction transaction);

    @POST("mobilepharmacy/anonymous/prescriptions/transfer")
    Call<NewOrTransferPrescriptionResponse> submitAnonymousTransfer(@Body TransferPrescriptionTransaction transaction);

    @POST("mobilepharmacy/anonymous/prescriptions/add")
    Call<AddRxResponse> submitAnonymousAddPrescription(@Body AddPrescriptionRequest request);

    // Promise times

    @POST("mobilepharmacy/anonymous/promisetime")
    Call<StorePromiseTimes> getAnonymousPromiseTime(@Body FacilityIdRequest facilityIdRequest);

    @GET("mobilepharmacy/facilities/{facilityId}/promisetime")
    Call<StorePromiseTime> getMobilePharmacyPromiseTime(@Path("facilityId") String facilityId);

    // Easy fill

    @POST("mobilepharmacy/anonymous/easyfill/query")
    Call<EasyFillQueryResponse> queryEasyFill(@Body EasyFillQueryRequest request);

    @POST("mobilepharmacy/anonymous/easyfill/submit")
    Call<EasyFillSubmitResponse> submitEasyFill(@Body EasyFillSubmitRequest request);

    // Auto refills

    @POST("mobilepharmacy/autorefills")
    Call<List<PrescriptionRefill>> getAutoRefills(@Body PatientNumberBody patientNumber);

    @POST("mobilepharmacy/autorefills/info")
    Call<AutoRefillsInfoResponse> getAutoRefillsGetInfo(@Body PatientNumberBody patientNumber);

    @PUT("mobilepharmacy/autorefills/enrollment")
    Call<AutoRefillsEnrollResponse> saveRefillsEnrollmentStatus(@Body AutoRefillEnrollRequest request);

    @POST("mobilepharmacy/autorefills/program/enrollment")
    Call<AutoRefillsProgramEnrollmentResponse> enrollPatientInAutoRefillProgram(
            @Body AutoRefillsProgramEnrollmentRequest request);

    // Refills from the list: the refillable prescriptions of the account's patients, hiding one
    // from the list, the order summary of the refill cart, and the order for pickup or by mail

    @POST("mobilepharmacy/refills")
    Call<List<RefillsFromListGroup>> getRefillablePrescriptions(@Body RefillablePrescriptionsRequest request);

    @PUT("mobilepharmacy/patients/{patientNumber}/refills/{rxRecordNumber}/visibility")
    Call<Void> updateRefillVisibility(@Path("patientNumber") String patientNumber,
            @Path("rxRecordNumber") String rxRecordNumber, @Query("visible") boolean visible);

    @POST("mobilepharmacy/refills/summary")
    Call<RefillsOrderSummaryResponse> getRefillsOrderSummary(@Body List<RefillCartItem> refillCartItems,
            @Query("facilityId") String facilityId);

    @POST("mobilepharmacy/refills/order")
    Call<RefillsSubmitOrderStatusSummaryResponse> submitRefillsOrder(
            @Body RefillsSubmitOrderPrescriptionRequest request);

    @POST("mobilepharmacy/refills/mailorder")
    Call<RefillsSubmitOrderStatusSummaryResponse> submitRefillsMailOrder(
            @Body RefillsSubmitOrderPrescriptionRequest request);

    @GET("mobilepharmacy/refills/mailorder/shippingmethods")
    Call<List<ShippingMethod>> getShippingMethods();
}
