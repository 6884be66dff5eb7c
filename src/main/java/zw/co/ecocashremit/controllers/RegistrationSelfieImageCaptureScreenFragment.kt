package zw.co.ecocashremit.controllers

/**
 * The customer's selfie: photographed and uploaded like the ID document, with no document fields.
 */
class RegistrationSelfieImageCaptureScreenFragment : RegistrationImageCaptureScreenFragment() {
    override val isSelfie = true
}
