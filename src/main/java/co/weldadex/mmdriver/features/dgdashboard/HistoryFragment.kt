/*
 * Declares two file-private string key constants, visible only here.
 */
package co.weldadex.mmdriver.features.dgdashboard

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
