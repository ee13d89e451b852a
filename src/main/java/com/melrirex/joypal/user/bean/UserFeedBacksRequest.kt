package com.melrirex.joypal.user.bean

/**
 * The body of POST /api/app/v1/feedbacks; image1..image4 are Base64 pictures.
 */
class UserFeedBacksRequest {
    var content: String? = null
    var type: String? = null
    var phone: String? = null
    var image1: String? = null
    var image2: String? = null
    var image3: String? = null
    var image4: String? = null
}
