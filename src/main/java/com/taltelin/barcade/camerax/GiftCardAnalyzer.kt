/*
 * Reads gift card account numbers and PINs from camera frames with ML Kit text recognition and
 * publishes each card it finds through LiveData. Each frame becomes an InputImage and is
 * recognized asynchronously. The text blocks are then matched against three patterns in turn. A
 * block holding both the account number and the PIN yields a card at once. A block holding only
 * one part is tallied across frames, and a card is built when the other part has been seen in at
 * least three frames near the same spot. The candidate lists persist between frames and are
 * emptied whenever a card is returned.
 */
package com.taltelin.barcade.camerax

import android.graphics.Point
import androidx.camera.core.ImageProxy
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.taltelin.barcade.scannable.GiftCard
import kotlin.math.abs

class GiftCardAnalyzer: ImageAnalyzer<GiftCard> {

    /**
     * Tallies of partial matches seen across frames, one entry per distinct digit string. Both
     * partial handlers share these lists, which are cleared only when a card is produced.
     */
    private val accountCandidates = ArrayList<CandidateInfo>()
    private val pinCandidates = ArrayList<CandidateInfo>()

    /**
     * Matches an account number (19 digits, or grouped 10-3-3-3), then any text, then four digits.
     * The whole match is later split by digit count.
     */
    private val combinedRegex = "((\\d{10} \\d{3} \\d{3} \\d{3}|\\d{19})(.*)\\d{4})".toRegex()
    private val accountRegex = "(\\d{10} \\d{3} \\d{3} \\d{3}|\\d{19})".toRegex()
    /**
     * Without MULTILINE the anchors bind to the whole block text. The block must therefore be
     * exactly four digits, or start with pin and end with four digits, such as PIN: 1234.
     */
    private val pinRegex = "((^\\d{4}\$)|(^pin.*\\d{4}$))".toRegex(RegexOption.IGNORE_CASE)

    private val recognizer = TextRecognition.getClient()

    private val _results = MutableLiveData<ImageAnalyzer.Result<GiftCard>>()
    override val results: LiveData<ImageAnalyzer.Result<GiftCard>> = _results

    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            val isLandscape = imageProxy.isLandscape
            val textRecognizer = recognizer
            textRecognizer.process(image)
                .addOnSuccessListener { visionText ->
                    val giftCard = findGiftCard(visionText, isLandscape)
                    if (giftCard != null) {
                        _results.postValue(ImageAnalyzer.Result.Success(giftCard))
                    }
                }
                .addOnFailureListener { ex ->
                    _results.postValue(ImageAnalyzer.Result.Failure(ex))
                }
                .addOnCompleteListener {
                    // Runs after either success or failure, so the frame is released only once
                    // recognition has finished.
                    imageProxy.close()
                }
        }
    }

    /**
     * Mutates the candidate lists, so calls are serialized on this instance. The first block that
     * matches any pattern ends the scan, and its handler's result is returned even when it is
     * null.
     */
    @Synchronized
    fun findGiftCard(textBlob: Text, imageIsLandscape: Boolean): GiftCard? {
        for (textBlock in textBlob.textBlocks) {
            val detectedText = textBlock.text
            var possibleCard = combinedRegex.find(detectedText)?.value
            if (possibleCard != null) {
                return handleCompleteMatch(possibleCard)
            }

            possibleCard = accountRegex.find(detectedText)?.value
            if (possibleCard != null) {
                return handleAccountNumberPartialMatch(possibleCard, textBlock, imageIsLandscape)
            }

            possibleCard = pinRegex.find(detectedText)?.value
            if (possibleCard != null) {
                return handlePinNumberPartialMatch(possibleCard, textBlock, imageIsLandscape)
            }
        }

        return null
    }

    private fun handleCompleteMatch(possibleCard: String): GiftCard? {
        val numbersOnly = possibleCard.filter { char -> char.isDigit() }
        // For example, 1234567890 123 123 123 PIN 5678 gives 23 digits, split into 19 and 4.
        // Digits in the middle text change the split, and the match is rejected.
        val chunks = numbersOnly.chunked(19)
        if (chunks.size != 2 || chunks[1].length != 4) {
            return null
        }

        clearState()

        return GiftCard(chunks[0], chunks[1])
    }

    private fun handleAccountNumberPartialMatch(possibleCard: String, textBlock: Text.TextBlock, imageIsLandscape: Boolean): GiftCard? {
        val filteredCard = possibleCard.filter { char -> char.isDigit() }
        val cornersCoordinates = textBlock.cornerPoints
        if (filteredCard.length != 19 || cornersCoordinates == null)
            return null

        // Point built from the block's corner coordinates. It is used only for the closeness check
        // against the other part.
        val cardLocation = cornersCoordinates.toList().getAverageLocation()

        val bestPinCandidate = pinCandidates.maxByOrNull { pinCandidate -> pinCandidate.count }
        // A PIN is paired only after it has been tallied in at least three frames and its latest
        // sighting lies near this block.
        if (bestPinCandidate != null && bestPinCandidate.count >= 3 &&
            bestPinCandidate.lastPointAverage.pointsAreClose(cardLocation, imageIsLandscape)) {
            clearState()
            return GiftCard(filteredCard, bestPinCandidate.candidate)
        }

        // Otherwise this account number is tallied, and its location is updated to the latest
        // sighting.
        val accountCandidate = accountCandidates.firstOrNull { candidate -> candidate.candidate == filteredCard }
        if (accountCandidate != null) {
            accountCandidate.count++
            accountCandidate.lastPointAverage = cardLocation
        }
        else
            accountCandidates.add(CandidateInfo(filteredCard, 1, cardLocation))

        return null
    }

    private fun handlePinNumberPartialMatch(possibleCard: String, textBlock: Text.TextBlock, imageIsLandscape: Boolean) : GiftCard? {
        val filteredCard = possibleCard.filter { char -> char.isDigit() }
        val cornersCoordinates = textBlock.cornerPoints
        if (filteredCard.length != 4 || cornersCoordinates == null)
            return null

        val cardLocation = cornersCoordinates.toList().getAverageLocation()

        // Mirrors the account handler with the roles swapped: a PIN is paired with an account
        // number seen in at least three frames nearby.
        val bestAccountCandidate = accountCandidates.maxByOrNull { candidate -> candidate.count }
        if (bestAccountCandidate != null && bestAccountCandidate.count >= 3 &&
            cardLocation.pointsAreClose(bestAccountCandidate.lastPointAverage, imageIsLandscape)) {
            clearState()
            return GiftCard(bestAccountCandidate.candidate, filteredCard)
        }

        val pinCandidate = pinCandidates.firstOrNull { candidate -> candidate.candidate == filteredCard }
        if (pinCandidate != null) {
            pinCandidate.count++
            pinCandidate.lastPointAverage = cardLocation
        }
        else
            pinCandidates.add(CandidateInfo(filteredCard, 1, cardLocation))

        return null
    }

    private fun clearState() {
        accountCandidates.clear()
        pinCandidates.clear()
    }

    private fun Point.pointsAreClose(point: Point, imageIsLandscape: Boolean): Boolean {
        // Rotation 0 or 180 compares x, and any other rotation compares y. Values differing by at
        // most 100 on that axis count as close, so x values of 400 and 480 are close.
        val areClose = if (imageIsLandscape) {
            val distanceX = this.x - point.x
            abs(distanceX) <= 100
        } else {
            val distanceY = this.y - point.y
            abs(distanceY) <= 100
        }

        return areClose
    }

    private val ImageProxy.isLandscape: Boolean
        get() {
            // Decided from rotation alone; the frame's width and height are not consulted.
            return imageInfo.rotationDegrees == 0 || imageInfo.rotationDegrees == 180
        }

    private fun List<Point>.getAverageLocation(): Point {
        val averageX = sumOf { point -> point.x } / size
        val averageY = sumOf { point -> point.y } / size
        return Point(averageX, averageY)
    }

    /**
     * count is the number of frames in which the candidate was seen, and lastPointAverage comes
     * from the most recent of them.
     */
    private data class CandidateInfo(val candidate: String, var count: Int, var lastPointAverage: Point)
}
