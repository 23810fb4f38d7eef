/*
 * Supplies the Portuguese text of a two-level card catalog: a fixed list of occasion entries and,
 * for a chosen occasion, the message entries under it. The two static methods share no state and
 * are linked only by position, because getMessages compares its argument with the index an
 * occasion has in the list getOccasions returns. Each call builds a new ArrayList filled with new
 * CardMessage objects, so a caller can change what it receives without affecting later calls.
 * Occasion entries pass 0 as the last constructor argument, message entries pass 1, and every
 * entry passes false first.
 */
package xyz.lorbevia.cardmaker.smsfriendship.messages;

import java.util.ArrayList;
import xyz.lorbevia.cardmaker.smsfriendship.model.CardMessage;

/**
 * Has no fields and only static methods, so nothing has to be constructed or set up before either
 * method is called.
 */
public class PortugueseCatalog {
    /**
     * Returns 18 occasions in a fixed order, and that order is the contract with getMessages.
     * Inserting, removing or reordering an entry here shifts which message block each occasion
     * gets unless the parent values in getMessages are renumbered to match.
     */
    public static ArrayList<CardMessage> getOccasions() {
        ArrayList<CardMessage> result = new ArrayList<>();
        // Index 0. Choosing "Para ele" therefore means passing 0 to getMessages, which fills the
        // first block there.
        result.add(new CardMessage(false,"Para ele",0));
        result.add(new CardMessage(false,"Para ela",0));
        result.add(new CardMessage(false,"Para um término",0));
        result.add(new CardMessage(false,"Para um colega",0));
        result.add(new CardMessage(false,"Para pedir perdão",0));
        result.add(new CardMessage(false,"Para dizer olá",0));
        result.add(new CardMessage(false,"Para confidenciar",0));
        // Index 7. Its messages are in the parent == 7 block, so this position must stay at 7 for
        // the Valentine's messages to follow it.
        result.add(new CardMessage(false,"Para o Dia dos Namorados",0));
        result.add(new CardMessage(false,"Para um novo emprego",0));
        result.add(new CardMessage(false,"Para motivar",0));
        result.add(new CardMessage(false,"Para um funeral",0));
        result.add(new CardMessage(false,"Para um casamento",0));
        result.add(new CardMessage(false,"Para um nascimento",0));
        result.add(new CardMessage(false,"Para uma mudança",0));
        result.add(new CardMessage(false,"Para uma surpresa",0));
        // Indices 15, 16 and 17 have no block in getMessages, so passing 15, 16 or 17 there
        // returns an empty list.
        result.add(new CardMessage(false,"Meus favoritos",0));
        result.add(new CardMessage(false,"Dar minha opinião",0));
        result.add(new CardMessage(false,"Compartilhar minha mensagem",0));
        // The list is freshly built on each call, and nothing here keeps a reference to it.
        return result;
    }

    // Messages for the occasion at the given index of getOccasions(); empty for any other index
    public static ArrayList<CardMessage> getMessages(int parent) {
        // Stays empty unless a block below matches, which covers negative values and any value
        // above 14.
        ArrayList<CardMessage> result = new ArrayList<>();

        // The checks are separate ifs rather than an else-if chain, so every condition is
        // evaluated on each call. Because parent can equal only one value, at most one block adds
        // entries.
        if (parent == 0) {
            // Entries are added in the order they should be listed, each with 1 as the last
            // argument, unlike the 0 that getOccasions uses.
            result.add(new CardMessage(false,"Caro parceiro de risada, saiba que sem você a vida seria menos boa.",1));
            result.add(new CardMessage(false,"Você é uma pessoa única e insubstituível, meu super amigo!",1));
            result.add(new CardMessage(false,"Já passamos por muita coisa juntos e espero que continue!",1));
            result.add(new CardMessage(false,"Se eu soubesse que teria um amigo assim, não teria acreditado nele!",1));
            result.add(new CardMessage(false,"Você é meu melhor amigo, você é mais do que um irmão para mim.",1));
            result.add(new CardMessage(false,"Você é o irmão que escolhi ter.",1));
        }

        // Index 1 gets six messages. One sentence here is also the third message for index 0, but
        // each block creates its own CardMessage object for it.
        if (parent == 1) {
            result.add(new CardMessage(false,"Cara parceira de risada, saiba que sem você a vida seria menos boa.",1));
            result.add(new CardMessage(false,"Já passamos por muita coisa juntos e espero que continue!",1));
            result.add(new CardMessage(false,"Você é uma pessoa única e insubstituível, meu grande amigo!",1));
            result.add(new CardMessage(false,"Se eu soubesse um dia que teria uma amiga assim, não teria acreditado nela!",1));
            result.add(new CardMessage(false,"Você é minha melhor amiga, você é mais do que uma irmã para mim.",1));
            result.add(new CardMessage(false,"Você é a irmã que escolhi ter.",1));
        }

        // Index 2 gets six messages. "Ele/Ela" is stored as it stands, with no choice made between
        // the two forms.
        if (parent == 2) {
            result.add(new CardMessage(false,"Veja o lado bom, você tem um bom emprego e alguns amigos ao seu redor.",1));
            result.add(new CardMessage(false,"Ele/Ela não era para você, o melhor ainda está por vir.",1));
            result.add(new CardMessage(false,"O que está quebrado está quebrado, tenha apenas boas lembranças em mente.",1));
            result.add(new CardMessage(false,"Gostar não é um erro, basta virar a página.",1));
            result.add(new CardMessage(false,"Ele amou você, mas acabou tudo e não é o fim do mundo.",1));
            result.add(new CardMessage(false,"A tristeza é inevitável, o sofrimento é opcional.",1));
        }

        // Index 3 gets five messages, one fewer than most neighbouring blocks, so
        // getMessages(3).size() is 5.
        if (parent == 3) {
            result.add(new CardMessage(false,"Caro colega, espero que esta não seja a última pausa para o café com você!",1));
            result.add(new CardMessage(false,"Uma amizade baseada no trabalho é melhor do que um trabalho baseado na amizade!",1));
            result.add(new CardMessage(false,"Nós dois somos um par, vamos continuar neste grande impulso!",1));
            result.add(new CardMessage(false,"Companheiro de trabalho para sempre, vocês são amigos agora.",1));
            result.add(new CardMessage(false,"Tantos jogos de dardos juntos, aguardamos o próximo!",1));
        }

        // Index 4 gets seven messages. Slash forms such as "meninos/meninas" are kept as literal
        // text.
        if (parent == 4) {
            result.add(new CardMessage(false,"Desculpe, não gosto quando discutimos, somos como dois dedos da mão.",1));
            result.add(new CardMessage(false,"O que eu fiz é imperdoável, meninos/meninas antes dos amigos? Nunca mais.",1));
            result.add(new CardMessage(false,"Lamento muito o que poderia ter feito com você, desculpe-me irmão/irmã mais novo(a).",1));
            result.add(new CardMessage(false,"Você me conhece, não quis dizer o que disse com raiva.",1));
            result.add(new CardMessage(false,"Por que minha impulsividade sempre tem que levar o melhor de você? Com licença.",1));
            result.add(new CardMessage(false,"É tudo culpa minha e apenas minha.",1));
            result.add(new CardMessage(false,"Estou muito envergonhado do meu comportamento, você sabe.",1));
        }

        // Index 5 gets six messages.
        if (parent == 5) {
            result.add(new CardMessage(false,"Você é a primeira coisa que pensei esta manhã! Tenha um bom dia!",1));
            result.add(new CardMessage(false,"Como você pode ver, estou muito feliz em ser o primeiro a dizer olá!",1));
            result.add(new CardMessage(false,"Desejo-lhe um dia maravilhoso.",1));
            // Bracketed parts such as "[apelido]" are stored as literal text. Nothing in this
            // class replaces them, so any substitution has to happen wherever the message is used.
            result.add(new CardMessage(false,"Olá/Oi/Eaí [apelido], como vai?",1));
            result.add(new CardMessage(false,"E um ótimo dia para você!",1));
            result.add(new CardMessage(false,"Te amo! Tenha um bom dia!",1));
        }

        // Index 6 gets six messages. The last one holds the placeholder "[Nome/apelido]", which is
        // also left unfilled.
        if (parent == 6) {
            result.add(new CardMessage(false,"Sabe às vezes, preciso confidenciar uma coisa, e sei que você é a melhor pessoa nessas horas.",1));
            result.add(new CardMessage(false,"Pela primeira vez vou abrir meu coração para você e confiar em você algumas coisas.",1));
            result.add(new CardMessage(false,"Por favor, sente-se ao meu lado, preciso falar com você.",1));
            result.add(new CardMessage(false,"Deixe-me explicar a situação e você me dá sua opinião ok?",1));
            result.add(new CardMessage(false,"Podemos nos ver? Preciso falar com você cara a cara",1));
            result.add(new CardMessage(false,"[Nome/apelido], ouça, tenho uma coisa para lhe contar.",1));
        }

        // Index 7 gets five messages. Some are long sentences with several bracketed or
        // parenthesised name slots, all kept exactly as written.
        if (parent == 7) {
            result.add(new CardMessage(false,"Meu/Minha querido(a), você não está sozinho(a) esta noite, porque eu estou aqui! Eu te amo muito e isso é tudo que importa . Logo nos vemos de novo para fazermos os 400 golpes juntos, beijos do(a) seu(ua) namorado(a)!",1));
            result.add(new CardMessage(false,"Estamos esperando por vocês! [Nome] + (Nome] + (Nome) trouxe  as batatas fritas e refrigerantes, tudo o que falta para um Dia dos Namorados com amigos!",1));
            result.add(new CardMessage(false,"Um dia você vai passar o Dia dos Namorados com alguém, eu prometo! Enquanto isso, venha passar com os amigos!",1));
            result.add(new CardMessage(false,"Melhor ficar sozinho do que em más companhias, então, que tal o Dia dos Namorados de uma namorada?",1));
            result.add(new CardMessage(false,"E mais um solo do Dia dos Namorados, não coma muito chocolate!",1));
        }

        // Index 8 gets six messages. The "(humor)" markers are part of the stored text rather than
        // separate data.
        if (parent == 8) {
            result.add(new CardMessage(false,"Saiba que estou com muito ciúme do seu novo emprego, é melhor você ter sucesso! (humor)",1));
            result.add(new CardMessage(false,"Uau! Você finalmente vai embora! Finalmente quero dizer que vamos sentir sua falta! (humor).",1));
            result.add(new CardMessage(false,"Desejo-lhe o melhor para o futuro, pois tudo acaba dando certo!",1));
            result.add(new CardMessage(false,"Parabéns! Pelo que vejo você não está perdendo tempo e isso é bom!",1));
            result.add(new CardMessage(false,"Novo emprego, falta apenas uma nova casa, diga-me!",1));
            result.add(new CardMessage(false,"Boa sorte com seu novo emprego!",1));
        }

        // Index 9 gets six messages.
        if (parent == 9) {
            result.add(new CardMessage(false,"Pense em todas as pessoas que estiveram ao seu lado e o apoiaram! Você não pode simplesmente desistir por um capricho. Você tem que seguir em frente.",1));
            result.add(new CardMessage(false,"Você não tem escolha! Vá em frente sozinho, o futuro nos dirá!",1));
            result.add(new CardMessage(false,"Não tenha medo, você é uma pessoa corajosa, sim ou não?",1));
            result.add(new CardMessage(false,"Fique motivado! Agora não é hora de parar tudo!",1));
            result.add(new CardMessage(false,"Tudo vai ficar bem, você verá, confie em mim.",1));
            result.add(new CardMessage(false,"Coragem, falta apenas um momento!",1));
        }

        // Index 10 gets eight messages, which ties with index 12 for the largest block.
        if (parent == 10) {
            result.add(new CardMessage(false,"Palavras não são suficientes para expressar a imensa tristeza que carrego no coração, minhas sinceras condolências.",1));
            result.add(new CardMessage(false,"Minha alma está triste, meu coração está doendo, estou totalmente associado à sua dor.",1));
            result.add(new CardMessage(false,"É assim que a vida está desenhada, mas estou aqui para o apoiar neste momento difícil.",1));
            result.add(new CardMessage(false,"Estou arrasado com as notícias terríveis. Estou convosco de todo o coração.",1));
            result.add(new CardMessage(false,"Venha cá, se precisar de falar estarei sempre ao seu lado.",1));
            result.add(new CardMessage(false,"Desculpe, tenho certeza que foi uma boa pessoa.",1));
            result.add(new CardMessage(false,"O melhor vai primeiro.",1));
            result.add(new CardMessage(false,"Minhas sinceras condolências.",1));
        }

        // Index 11 gets seven messages.
        if (parent == 11) {
            result.add(new CardMessage(false,"Seu conto de fadas começou muito bem, vai terminar com 'e eles viveram felizes e tiveram muitos filhos'! Longa vida aos noivos!",1));
            result.add(new CardMessage(false,"Casamento muito bonito, não me surpreenda vindo de você, um verdadeiro artista de coração!",1));
            result.add(new CardMessage(false,"Parabéns, desejo toda a felicidade que você merece!",1));
            result.add(new CardMessage(false,"Muito emocionado por poder compartilhar isso com você, eu te amo tanto!",1));
            result.add(new CardMessage(false,"Que este seja o dia mais lindo da sua vida!",1));
            result.add(new CardMessage(false,"E aqui está um grande marco!",1));
            result.add(new CardMessage(false,"Felicidades para as noivas.",1));
        }

        // Index 12 gets eight messages. getMessages(12).size() is 8.
        if (parent == 12) {
            result.add(new CardMessage(false,"Este é um marco na sua vida que você jamais esquecerá! Parabéns!",1));
            result.add(new CardMessage(false,"Um lindo bebê, uma mãe saudável e um pai feliz! O que é melhor!",1));
            result.add(new CardMessage(false,"Quanto mais louco, mais risadas! Bem-vindo ao novo!",1));
            // This is the same sentence as the third entry for index 11. The two lists stay
            // independent because each call creates its own object.
            result.add(new CardMessage(false,"Parabéns, desejo toda a felicidade que você merece!",1));
            result.add(new CardMessage(false,"Uma mistura de vocês dois deu uma maravilha! Parabéns!",1));
            result.add(new CardMessage(false,"Suas fraldas e mamadeiras! Parabéns!",1));
            result.add(new CardMessage(false,"Que prazer ver a família crescendo!",1));
            result.add(new CardMessage(false,"Parabéns por este lindo bebê!",1));
        }

        // Index 13 gets seven messages.
        if (parent == 13) {
            result.add(new CardMessage(false,"Você pode estar a centenas de quilômetros de mim, mas sempre serei seu melhor amigo.",1));
            result.add(new CardMessage(false,"Você acabou de sair e já estou com saudades! Até a próxima em sua nova casa.",1));
            result.add(new CardMessage(false,"Não são mais alguns quilômetros que me impedem de tomar um café com você.",1));
            result.add(new CardMessage(false,"Vou sentir falta do som do seu riso, vejo você em breve na sua nova casa!",1));
            result.add(new CardMessage(false,"Boas e más notícias ao mesmo tempo! Sentirei muitas saudades.",1));
            result.add(new CardMessage(false,"Não vai ser fácil, mas saiba que ficará para sempre no meu coração.",1));
            result.add(new CardMessage(false,"Recomeçar, nada melhor para começar do zero!",1));
        }

        // Index 14 is the last occasion with messages and returns six entries. getMessages(15)
        // falls past this block and returns an empty list.
        if (parent == 14) {
            result.add(new CardMessage(false,"Esta semana arrume suas malas, vou te levar para um lugar misterioso e não é negociável!",1));
            result.add(new CardMessage(false,"Nenhuma palavra e boca fechada! Não vou dizer nada, basta seguir minhas instruções.",1));
            result.add(new CardMessage(false,"Não é uma surpresa, pelo menos não do meu ponto de vista, mas o seu é.",1));
            result.add(new CardMessage(false,"Espero que você não tenha planejado nada esta noite porque eu planejei! Surpresa!",1));
            // "[horário]" is another literal placeholder left for the caller to fill.
            result.add(new CardMessage(false,"Prepare-se, às [horário] pego você.",1));
            result.add(new CardMessage(false,"Não planeje nada amanhã! Sua agenda já está cheia.",1));
        }

        // Returns the list as filled. For example, getMessages(3) gives five entries,
        // getMessages(17) gives none, and getMessages(-1) gives none.
        return result;
    }
}
