package Z4

/**
 * The home page's AI assistant settings (client config home, segment ai-assistant).
 */
class AiAssistantConfig
