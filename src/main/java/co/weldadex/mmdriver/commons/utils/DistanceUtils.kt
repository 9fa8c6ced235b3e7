/*
 * Computes great-circle distance in kilometres with the haversine formula on a sphere of radius
 * 6371 km. Example: one degree of latitude gives a ≈ 7.615e-5 and c ≈ 0.017453 rad, about 111.19
 * km.
 */
package co.weldadex.mmdriver.commons.utils

import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceUtils {
    const val R = 6371 // Radius of the earth

    fun getDistanceFromLatLongInKM(lat1: Double, long1: Double, lat2: Double, long2: Double): Double {
        val dLat = degreeToRadian(lat2 - lat1)
        val dLong = degreeToRadian(long2 - long1)
        val a = sin(dLat / 2).pow(2.0) + cos(degreeToRadian(lat1)) * cos(degreeToRadian(lat2)) * sin(dLong / 2).pow(2.0)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return R * c
    }

    private fun degreeToRadian(degree: Double): Double {
        return degree * (PI / 180)
    }
}
