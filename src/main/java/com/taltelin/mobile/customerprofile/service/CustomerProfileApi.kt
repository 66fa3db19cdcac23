package com.taltelin.mobile.customerprofile.service

import com.taltelin.mobile.customer.profile.contract.CustomerProfileContract
import com.taltelin.mobile.customer.profile.contract.PersonalInformationContract
import com.taltelin.mobile.http.Call
import com.taltelin.mobile.myaccount.advertising_options.AdvertisingPreferenceRequest
import com.taltelin.mobile.registration.service.RegistrationRequest
import com.taltelin.mobile.registration.service.RegistrationResponse
import com.taltelin.mobile.user.domain.MappedGUID
import com.taltelin.mobile.user.domain.UserEmailPreference
import com.taltelin.mobile.user.service.request.EmailSubscriptionUpdate
import com.taltelin.mobile.user.service.request.NewEmailRequestBody
import com.taltelin.mobile.user.service.request.PasswordMapperBean
import com.taltelin.mobile.user.service.response.AdvertisingPreferenceErrorResponse
import com.taltelin.mobile.user.service.response.EmailExistsResponse
import com.taltelin.mobile.user.service.response.MobileProfileErrorResponse
import com.taltelin.mobile.util.app.DetailsErrorResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API of the mobile profile service: the signed-in customer's profile and its settings.
 */
interface CustomerProfileApi {

    /**
     * The profile of the signed-in customer.
     */
    @GET("/mobileprofile/api/v1/profile/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile")
    fun getCustomerProfile(
        @Path("banner") banner: String
    ): Call<CustomerProfileContract, MobileProfileErrorResponse>

    /**
     * The profile of the customer whose credentials the headers carry (signing in).
     */
    @GET("/mobileprofile/api/v1/profile/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile", "BasicAuthProvided: true")
    fun getCustomerProfileForLogin(
        @Path("banner") banner: String,
        @HeaderMap headers: Map<String, String>
    ): Call<CustomerProfileContract, MobileProfileErrorResponse>

    /**
     * Whether an email address is still free for a new account.
     */
    @GET("/mobileprofile/api/v1/email-available/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile", "Authorization: No-Authorization")
    fun isEmailAvailable(
        @Path("banner") banner: String,
        @Query("emailAddress") emailAddress: String
    ): Call<EmailExistsResponse, MobileProfileErrorResponse>

    /**
     * Creates a new account from the registration form.
     */
    @POST("/mobileprofile/api/v1/profile/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile", "Authorization: No-Authorization")
    fun createNewUser(
        @Path("banner") banner: String,
        @Body registrationRequest: RegistrationRequest
    ): Call<RegistrationResponse, DetailsErrorResponse>

    /**
     * The mapped GUID of the signed-in customer.
     */
    @GET("/mobileprofile/api/v1/mapped-guid/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile")
    fun getMappedGUID(
        @Path("banner") banner: String
    ): Call<MappedGUID, MobileProfileErrorResponse>

    /**
     * The email subscriptions of an email address.
     */
    @GET("/mobileprofile/api/v1/subscriptions/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile")
    fun getSubscriptions(
        @Path("banner") banner: String,
        @Query("emailAddress") emailAddress: String
    ): Call<UserEmailPreference.UserEmailPreferenceWrapper, MobileProfileErrorResponse>

    /**
     * Sets whether the customer is shown relevant ads.
     */
    @PUT("/mobileprofile/api/v1/advertising-preference/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile")
    fun updatePBAPChoice(
        @Path("banner") banner: String,
        @Body request: AdvertisingPreferenceRequest
    ): Call<Void, AdvertisingPreferenceErrorResponse>

    /**
     * Changes the signed-in customer's email address.
     */
    @PUT("/mobileprofile/api/v1/email-address/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile")
    fun updateEmailAddress(
        @Path("banner") banner: String,
        @Body body: NewEmailRequestBody
    ): Call<Void, MobileProfileErrorResponse>

    /**
     * Changes the signed-in customer's names, phone numbers and addresses.
     */
    @POST("/mobileprofile/api/v1/personal-information/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile")
    fun updatePersonalInformation(
        @Path("banner") banner: String,
        @Body body: PersonalInformationContract
    ): retrofit2.Call<Void>

    /**
     * Sets the state of the email subscriptions of an email address.
     */
    @PUT("/mobileprofile/api/v1/subscriptions/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile")
    fun updateSubscriptions(
        @Path("banner") banner: String,
        @Body body: EmailSubscriptionUpdate
    ): Call<Void, MobileProfileErrorResponse>

    /**
     * Changes the signed-in customer's password.
     */
    @PUT("/mobileprofile/api/v1/password/{banner}")
    @Headers("X-ApplicationAuthorizationToken: MobileProfile")
    fun updatePassword(
        @Path("banner") banner: String,
        @Body body: PasswordMapperBean
    ): Call<Void, MobileProfileErrorResponse>
}
