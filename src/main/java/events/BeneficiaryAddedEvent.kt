package events

/**
 * Posted on the EventBus once a beneficiary has been added.
 */
data class BeneficiaryAddedEvent(val added: Boolean)
