/*
 * Holds the connection settings of one backend environment plus a free-form map of named options.
 * Production is recognized only by the name equalling NAME_PROD, and subclasses may override that
 * check; tokens and getOption both read the same options map.
 */
package com.taltelin.mobile.util.app

/**
 * Configuration values for an environment
 *
 * @property name this is expected to define the name of the environment
 * @property protocol The protocol that is used to communicate with the environment
 * @property host The host to communicate with in the environment
 * @property port The port to communicate with in the environment
 * @property atlasPath The path for the atlas backend in this environment.
 */
public open class ApplicationEnvironment(
  val name: String,
  val protocol: String,
  val host: String,
  val port: Int,
  val atlasPath: String,
  val options: Map<String, String> = LinkedHashMap()
) {
  
  /**
   * Returns the options map itself rather than a separate map.
   */
  public val tokens: Map<String, String>
    get() = options

  /**
   * The host of the environment's web services.
   */
  public val webServiceHost: String
    get() = host

  /**
   * A description of the environment for the log: its name, address and option names.
   */
  public val debugLog: String
    get() = "Environment $name: $protocol://$host:$port, options ${options.keys}"
  
  public companion object {
    public const val NAME_DEV: String = "Development"
    
    public const val NAME_TEST: String = "Test"
    
    public const val NAME_STAGE: String = "Stage"
    
    public const val NAME_PROD: String = "Production"
  }
  
  /**
   * Whether this is the production environment.
   */
  public open val isProduction: Boolean
    get() = name == NAME_PROD
  
  /**
   * Returns the value of the option named [optionName], or null if there is none.
   */
  public fun getOption(optionName: String?): String? {
    // A null name returns null before any lookup; a name missing from the map also returns null.
    if (optionName == null) {
      return null
    }
    return options[optionName]
  }
}
