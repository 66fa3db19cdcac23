package com.taltelin.mobile.rewards.service

import com.taltelin.mobile.context.TaltelinBanner
import com.taltelin.mobile.rewards.domain.CommunityRewardsEnrollment
import com.taltelin.mobile.rewards.domain.Npo
import com.taltelin.mobile.rewards.domain.OrgType
import com.taltelin.mobile.rewards.domain.request.CommunityRewardsEnrollRequest
import com.taltelin.mobile.rewards.domain.request.NpoSearchRequest
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads and changes the signed-in customer's community rewards choice for the app's banner, and
 * searches the organizations to choose from, off the main thread.
 */
class CommunityRewardsServiceManager @Inject constructor(
    private val communityRewardsApi: CommunityRewardsServiceApi,
    private val taltelinBanner: TaltelinBanner
) {

    sealed class EnrollmentDetailsResult {
        data class Success(val enrollments: List<CommunityRewardsEnrollment>) : EnrollmentDetailsResult()
        data class Failure(val errorMessage: String?) : EnrollmentDetailsResult()
    }

    sealed class OrgTypesResult {
        data class Success(val orgTypes: List<OrgType>) : OrgTypesResult()
        data class Failure(val errorMessage: String?) : OrgTypesResult()
    }

    sealed class NpoSearchResult {
        data class Success(val npoList: List<Npo>) : NpoSearchResult()
        data class Failure(val errorMessage: String?) : NpoSearchResult()
    }

    sealed class EnrollResult {
        object Success : EnrollResult()
        data class Failure(val errorMessage: String?) : EnrollResult()
    }

    sealed class UnEnrollmentResult {
        object Success : UnEnrollmentResult()
        data class Failure(val errorMessage: String?) : UnEnrollmentResult()
    }

    /** The customer's enrollments: the current choice and last quarter's, as the service keeps them. */
    suspend fun getEnrollmentDetails(): EnrollmentDetailsResult = withContext(Dispatchers.IO) {
        try {
            val response = communityRewardsApi.getEnrollments(taltelinBanner.bannerKey).execute()
            if (response.isSuccessful) {
                EnrollmentDetailsResult.Success(response.body()?.enrollments ?: emptyList())
            } else {
                EnrollmentDetailsResult.Failure(response.error()?.detailMessage)
            }
        } catch (e: IOException) {
            EnrollmentDetailsResult.Failure(e.message)
        }
    }

    /** The organization types the search can be filtered by. */
    suspend fun getOrgTypes(): OrgTypesResult = withContext(Dispatchers.IO) {
        try {
            val response = communityRewardsApi.getOrgTypes(taltelinBanner.bannerKey).execute()
            if (response.isSuccessful) {
                OrgTypesResult.Success(response.body()?.orgTypes ?: emptyList())
            } else {
                OrgTypesResult.Failure(response.error()?.detailMessage)
            }
        } catch (e: IOException) {
            OrgTypesResult.Failure(e.message)
        }
    }

    /** The organizations of a division, of the given type (all when null) and matching the text. */
    suspend fun npoSearch(divisionNumber: String, orgType: String?, orgSearchText: String?): NpoSearchResult =
        withContext(Dispatchers.IO) {
            try {
                val response = communityRewardsApi.npoSearch(
                    taltelinBanner.bannerKey,
                    NpoSearchRequest(divisionNumber, orgType, orgSearchText)
                ).execute()
                if (response.isSuccessful) {
                    NpoSearchResult.Success(response.body()?.npoList ?: emptyList())
                } else {
                    NpoSearchResult.Failure(response.error()?.detailMessage)
                }
            } catch (e: IOException) {
                NpoSearchResult.Failure(e.message)
            }
        }

    /** Makes the organization the customer's community rewards choice. */
    suspend fun enrollInOrganization(npoName: String, npoNumber: String): EnrollResult = withContext(Dispatchers.IO) {
        try {
            val response = communityRewardsApi.enroll(
                taltelinBanner.bannerKey,
                CommunityRewardsEnrollRequest(npoNumber, npoName)
            ).execute()
            if (response.isSuccessful) EnrollResult.Success else EnrollResult.Failure(response.error()?.detailMessage)
        } catch (e: IOException) {
            EnrollResult.Failure(e.message)
        }
    }

    /** Drops the customer's current choice. */
    suspend fun unEnrollFromOrganization(): UnEnrollmentResult = withContext(Dispatchers.IO) {
        try {
            val response = communityRewardsApi.unEnroll(taltelinBanner.bannerKey).execute()
            if (response.isSuccessful) {
                UnEnrollmentResult.Success
            } else {
                UnEnrollmentResult.Failure(response.error()?.detailMessage)
            }
        } catch (e: IOException) {
            UnEnrollmentResult.Failure(e.message)
        }
    }
}
