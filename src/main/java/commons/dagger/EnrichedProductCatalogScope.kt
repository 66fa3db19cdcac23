package commons.dagger

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

/**
 * A scoping annotation for the products module
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class EnrichedProductCatalogScope
