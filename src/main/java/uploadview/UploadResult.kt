package uploadview

/**
 * What the screen learns from a finished upload.
 */
data class UploadResult(val document: UploadDocument)
